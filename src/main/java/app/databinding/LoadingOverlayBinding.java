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
