package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that StationBinding binds.
 */
public abstract class StationBindingBase extends ViewDataBinding {
  @Bindable
  protected my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation radioStation;
  @Bindable
  protected java.lang.Boolean showLive;
  @Bindable
  protected java.lang.Boolean showPlayer;
  @Bindable
  protected java.lang.Boolean showRecent;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout stationConstraintLayout11c;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout stationConstraintLayout11d;
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView stationShapeableImageView34b;
  @NonNull
  public final pl.droidsonroids.gif.GifImageView playerContainer;
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView stationShapeableImageView34d;
  @NonNull
  public final pl.droidsonroids.gif.GifImageView playerBadge;
  @NonNull
  public final pl.droidsonroids.gif.GifImageView recentContainer;
  @NonNull
  public final android.widget.RelativeLayout liveContainer;
  @NonNull
  public final android.widget.RelativeLayout stationRelativeLayout5ff;
  @NonNull
  public final android.widget.RelativeLayout stationContainer;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout stationConstraintLayout668;
  @NonNull
  public final android.widget.ImageView stationImageView728;
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView stationShapeableImageView729;
  @NonNull
  public final android.widget.FrameLayout container5;
  @NonNull
  public final android.widget.FrameLayout stationFrameLayout7a0;
  @NonNull
  public final android.widget.TextView descriptionText;
  @NonNull
  public final android.widget.TextView shortDescriptionText;
  @NonNull
  public final android.widget.TextView nameText;
  @NonNull
  public final android.view.View view22;

  protected StationBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout stationConstraintLayout11c,
      androidx.constraintlayout.widget.ConstraintLayout stationConstraintLayout11d,
      com.google.android.material.imageview.ShapeableImageView stationShapeableImageView34b,
      pl.droidsonroids.gif.GifImageView playerContainer,
      com.google.android.material.imageview.ShapeableImageView stationShapeableImageView34d,
      pl.droidsonroids.gif.GifImageView playerBadge,
      pl.droidsonroids.gif.GifImageView recentContainer,
      android.widget.RelativeLayout liveContainer,
      android.widget.RelativeLayout stationRelativeLayout5ff,
      android.widget.RelativeLayout stationContainer,
      androidx.constraintlayout.widget.ConstraintLayout stationConstraintLayout668,
      android.widget.ImageView stationImageView728,
      com.google.android.material.imageview.ShapeableImageView stationShapeableImageView729,
      android.widget.FrameLayout container5,
      android.widget.FrameLayout stationFrameLayout7a0,
      android.widget.TextView descriptionText,
      android.widget.TextView shortDescriptionText,
      android.widget.TextView nameText,
      android.view.View view22) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stationConstraintLayout11c = stationConstraintLayout11c;
    this.stationConstraintLayout11d = stationConstraintLayout11d;
    this.stationShapeableImageView34b = stationShapeableImageView34b;
    this.playerContainer = playerContainer;
    this.stationShapeableImageView34d = stationShapeableImageView34d;
    this.playerBadge = playerBadge;
    this.recentContainer = recentContainer;
    this.liveContainer = liveContainer;
    this.stationRelativeLayout5ff = stationRelativeLayout5ff;
    this.stationContainer = stationContainer;
    this.stationConstraintLayout668 = stationConstraintLayout668;
    this.stationImageView728 = stationImageView728;
    this.stationShapeableImageView729 = stationShapeableImageView729;
    this.container5 = container5;
    this.stationFrameLayout7a0 = stationFrameLayout7a0;
    this.descriptionText = descriptionText;
    this.shortDescriptionText = shortDescriptionText;
    this.nameText = nameText;
    this.view22 = view22;
  }

  public abstract void setRadioStation(@Nullable my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation RadioStation);
  public abstract void setShowLive(@Nullable java.lang.Boolean showLive);
  public abstract void setShowPlayer(@Nullable java.lang.Boolean showPlayer);
  public abstract void setShowRecent(@Nullable java.lang.Boolean showRecent);
}
