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
  public final com.google.android.material.imageview.ShapeableImageView stationMainLogo;
  @NonNull
  public final pl.droidsonroids.gif.GifImageView ivPlayGifLarge;
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView stationGroupLogo;
  @NonNull
  public final pl.droidsonroids.gif.GifImageView ivPlayGifRegular;
  @NonNull
  public final pl.droidsonroids.gif.GifImageView ivPlayGif;
  @NonNull
  public final android.widget.RelativeLayout liveContainer;
  @NonNull
  public final android.widget.RelativeLayout stationRelativeLayout5ff;
  @NonNull
  public final android.widget.RelativeLayout rlRootView;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout conAd;
  @NonNull
  public final android.widget.ImageView ivListItemRadioStationSelectorIconRegular;
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivListItemRadioStationSelectorIconLarge;
  @NonNull
  public final android.widget.FrameLayout container5;
  @NonNull
  public final android.widget.FrameLayout stationFrameLayout7a0;
  @NonNull
  public final android.widget.TextView tLabelRegular;
  @NonNull
  public final android.widget.TextView tLabelLive;
  @NonNull
  public final android.widget.TextView tLabel;
  @NonNull
  public final android.view.View view22;

  protected StationBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout stationConstraintLayout11c,
      androidx.constraintlayout.widget.ConstraintLayout stationConstraintLayout11d,
      com.google.android.material.imageview.ShapeableImageView stationMainLogo,
      pl.droidsonroids.gif.GifImageView ivPlayGifLarge,
      com.google.android.material.imageview.ShapeableImageView stationGroupLogo,
      pl.droidsonroids.gif.GifImageView ivPlayGifRegular,
      pl.droidsonroids.gif.GifImageView ivPlayGif,
      android.widget.RelativeLayout liveContainer,
      android.widget.RelativeLayout stationRelativeLayout5ff,
      android.widget.RelativeLayout rlRootView,
      androidx.constraintlayout.widget.ConstraintLayout conAd,
      android.widget.ImageView ivListItemRadioStationSelectorIconRegular,
      com.google.android.material.imageview.ShapeableImageView ivListItemRadioStationSelectorIconLarge,
      android.widget.FrameLayout container5,
      android.widget.FrameLayout stationFrameLayout7a0,
      android.widget.TextView tLabelRegular,
      android.widget.TextView tLabelLive,
      android.widget.TextView tLabel,
      android.view.View view22) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stationConstraintLayout11c = stationConstraintLayout11c;
    this.stationConstraintLayout11d = stationConstraintLayout11d;
    this.stationMainLogo = stationMainLogo;
    this.ivPlayGifLarge = ivPlayGifLarge;
    this.stationGroupLogo = stationGroupLogo;
    this.ivPlayGifRegular = ivPlayGifRegular;
    this.ivPlayGif = ivPlayGif;
    this.liveContainer = liveContainer;
    this.stationRelativeLayout5ff = stationRelativeLayout5ff;
    this.rlRootView = rlRootView;
    this.conAd = conAd;
    this.ivListItemRadioStationSelectorIconRegular = ivListItemRadioStationSelectorIconRegular;
    this.ivListItemRadioStationSelectorIconLarge = ivListItemRadioStationSelectorIconLarge;
    this.container5 = container5;
    this.stationFrameLayout7a0 = stationFrameLayout7a0;
    this.tLabelRegular = tLabelRegular;
    this.tLabelLive = tLabelLive;
    this.tLabel = tLabel;
    this.view22 = view22;
  }

  public abstract void setRadioStation(@Nullable my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation RadioStation);
  public abstract void setShowLive(@Nullable java.lang.Boolean showLive);
  public abstract void setShowPlayer(@Nullable java.lang.Boolean showPlayer);
  public abstract void setShowRecent(@Nullable java.lang.Boolean showRecent);
}
