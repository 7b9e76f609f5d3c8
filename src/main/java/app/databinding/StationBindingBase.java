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
  // The selector's icon-view row views, found by id under the root
  public final android.view.View tLabelLive;
  public final android.widget.ImageView stationMainLogo;
  public final android.widget.ImageView stationGroupLogo;
  public final android.widget.TextView tLabel;
  public final android.view.View conAd;
  public final android.widget.ImageView ivListItemRadioStationSelectorIconRegular;
  public final android.widget.ImageView ivListItemRadioStationSelectorIconLarge;
  public final android.widget.TextView tLabelRegular;
  public final pl.droidsonroids.gif.GifImageView ivPlayGifLarge;
  public final pl.droidsonroids.gif.GifImageView ivPlayGifRegular;
  public final pl.droidsonroids.gif.GifImageView ivPlayGif;
  public final android.view.View rlRootView;
  private boolean mSelected;
  private boolean mRegularSelected;
  private boolean mMainSelected;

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
    this.tLabelLive = _root.findViewById(my.com.fendavel.radiox.R.id.t_label_live);
    this.stationMainLogo = _root.findViewById(my.com.fendavel.radiox.R.id.station_main_logo);
    this.stationGroupLogo = _root.findViewById(my.com.fendavel.radiox.R.id.station_group_logo);
    this.tLabel = _root.findViewById(my.com.fendavel.radiox.R.id.t_label);
    this.conAd = _root.findViewById(my.com.fendavel.radiox.R.id.con_ad);
    this.ivListItemRadioStationSelectorIconRegular = _root.findViewById(my.com.fendavel.radiox.R.id.iv_list_item_radio_station_selector_icon_regular);
    this.ivListItemRadioStationSelectorIconLarge = _root.findViewById(my.com.fendavel.radiox.R.id.iv_list_item_radio_station_selector_icon_large);
    this.tLabelRegular = _root.findViewById(my.com.fendavel.radiox.R.id.t_label_regular);
    this.ivPlayGifLarge = _root.findViewById(my.com.fendavel.radiox.R.id.iv_play_gif_large);
    this.ivPlayGifRegular = _root.findViewById(my.com.fendavel.radiox.R.id.iv_play_gif_regular);
    this.ivPlayGif = _root.findViewById(my.com.fendavel.radiox.R.id.iv_play_gif);
    this.rlRootView = _root.findViewById(my.com.fendavel.radiox.R.id.rl_root_view);
  }

  /** The station of the row; the same variable as radioStation. */
  public void setStation(@Nullable my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation station) {
    setRadioStation(station);
  }

  @Nullable
  public my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation getStation() {
    return radioStation;
  }

  public void setSelected(boolean selected) {
    mSelected = selected;
    getRoot().setSelected(selected);
  }

  public boolean isSelected() {
    return mSelected;
  }

  /** Marks the large (regular) icon as the playing station. */
  public void setRegularSelected(boolean regularSelected) {
    mRegularSelected = regularSelected;
    ivListItemRadioStationSelectorIconLarge.setSelected(regularSelected);
  }

  public boolean isRegularSelected() {
    return mRegularSelected;
  }

  /** Marks the main station logo as the playing station. */
  public void setMainSelected(boolean mainSelected) {
    mMainSelected = mainSelected;
    stationMainLogo.setSelected(mainSelected);
  }

  public boolean isMainSelected() {
    return mMainSelected;
  }

  public abstract void setRadioStation(@Nullable my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation RadioStation);
  public abstract void setShowLive(@Nullable java.lang.Boolean showLive);
  public abstract void setShowPlayer(@Nullable java.lang.Boolean showPlayer);
  public abstract void setShowRecent(@Nullable java.lang.Boolean showRecent);
}
