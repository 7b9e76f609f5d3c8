/*
 * Abstract data binding for the image_list layout: an avatar and a list inside a container, with a
 * bindable loading flag. inflate creates a detached instance through
 * ViewDataBinding.inflateInternal, and the subclass supplies setLoading.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A boxed Boolean, so it has three states: null, which holds before any value is set or after
   * null is passed, true and false.
   */
  @Bindable
  protected Boolean loading;

  protected ImageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, RelativeLayout container, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  public abstract void setLoading(@Nullable Boolean loading);

  @NonNull
  public static ImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast assumes inflateInternal returns the subclass built for R.layout.image_list.
    return (ImageListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.image_list, null, false, component);
  }
}
