package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Header view references only, with no factory method of its own. leftIcon and rightIcon share a
 * type, so constructor argument order matters.
 */
public abstract class HeaderBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView labelView;

  protected HeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView leftIcon, ImageView rightIcon, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.labelView = labelView;
  }
}
