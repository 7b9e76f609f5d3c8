/*
 * Abstract data-binding base for a video category row. It stores the icon, container and title
 * text views passed in. A concrete subclass implements setVideoCategory to bind a
 * VideoCategoryModel into them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.radiox.core.models.VideoCategoryModel;

public abstract class VideoCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the last model passed to setVideoCategory, which may be null.
   */
  @Bindable
  protected VideoCategoryModel mVideoCategory;

  protected VideoCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, RelativeLayout container, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.container = container;
    this.titleText = titleText;
  }

  public abstract void setVideoCategory(@Nullable VideoCategoryModel videoCategory);
}
