package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import my.com.fendavel.radiox.core.models.VideoCategoryModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that VideoCategoryItemBinding2 binds.
 */
public abstract class VideoCategoryBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final RelativeLayout container;
  @NonNull
  public final TextView titleText;

  @Bindable
  protected VideoCategoryModel videoCategory;

  protected VideoCategoryBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView,
      RelativeLayout container,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.container = container;
    this.titleText = titleText;
  }

  public abstract void setVideoCategory(@Nullable VideoCategoryModel VideoCategory);
}
