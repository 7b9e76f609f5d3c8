package app.databinding;

import android.view.View;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import my.com.fendavel.radiox.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that StatusCardBinding binds.
 */
public abstract class DetailCardBindingBase extends ViewDataBinding {
  @Bindable
  protected Boolean expanded;
  @NonNull
  public final Barrier guideline;
  @NonNull
  public final ImageView imageView3;
  @NonNull
  public final ImageView imageView2;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final ImageView nextArrow;
  @NonNull
  public final TextView statusIcon;
  @NonNull
  public final TextView labelText;

  protected DetailCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier guideline,
      ImageView imageView3,
      ImageView imageView2,
      ImageView iconView,
      ImageView nextArrow,
      TextView statusIcon,
      TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.imageView3 = imageView3;
    this.imageView2 = imageView2;
    this.iconView = iconView;
    this.nextArrow = nextArrow;
    this.statusIcon = statusIcon;
    this.labelText = labelText;
  }

  public abstract void setExpanded(@Nullable Boolean expanded);
}
