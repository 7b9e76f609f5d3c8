package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of the layout that SwitchLayoutBindingImpl binds.
 */
public abstract class LoadingOverlayBinding extends ViewDataBinding {

  @Bindable
  protected Boolean mLoading;

  @Bindable
  protected Object mEmpty;

  // The home station row's views, found by id under the root
  public final android.widget.ImageView cvHomeRadioStationIcon;
  public final View contentFrame;
  public final pl.droidsonroids.gif.GifImageView gifView;
  public final androidx.cardview.widget.CardView cvImageWrapper;
  public final View clHomeRadioStationRoot;

  @Nullable public final HeaderBinding header;
  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull public final android.widget.ImageView imageView;
  @NonNull public final androidx.cardview.widget.CardView cardView;
  @NonNull public final pl.droidsonroids.gif.GifImageView loadingGif;
  @NonNull public final android.widget.FrameLayout container;

  protected LoadingOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderBinding header,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      android.widget.ImageView imageView,
      androidx.cardview.widget.CardView cardView,
      pl.droidsonroids.gif.GifImageView loadingGif,
      android.widget.FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.cardView = cardView;
    this.loadingGif = loadingGif;
    this.container = container;
    this.cvHomeRadioStationIcon = _root.findViewById(my.com.fendavel.radiox.R.id.cv_home_radio_station_icon_image);
    this.contentFrame = _root.findViewById(my.com.fendavel.radiox.R.id.content_frame);
    this.gifView = _root.findViewById(my.com.fendavel.radiox.R.id.gif_view);
    this.cvImageWrapper = _root.findViewById(my.com.fendavel.radiox.R.id.cv_image_wrapper);
    this.clHomeRadioStationRoot = _root.findViewById(my.com.fendavel.radiox.R.id.cl_home_radio_station_root);
  }

  public abstract void setLoading(@Nullable Boolean loading);

  @Nullable
  public Boolean getLoading() {
    return mLoading;
  }

  public abstract void setEmpty(@Nullable Object empty);

  @Nullable
  public Object getEmpty() {
    return mEmpty;
  }
}
