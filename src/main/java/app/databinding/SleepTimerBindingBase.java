package app.databinding;

import android.view.View;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import my.com.fendavel.radiox.core.models.SleepTimerDurationItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that SleepTimerItemBinding2 binds.
 */
public abstract class SleepTimerBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final RelativeLayout container;
  @NonNull
  public final TextView checkbox;

  @Bindable
  protected SleepTimerDurationItem sleepTimerItem;

  protected SleepTimerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView,
      RelativeLayout container,
      TextView checkbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.container = container;
    this.checkbox = checkbox;
  }

  public abstract void setSleepTimerItem(@Nullable SleepTimerDurationItem SleepTimerItem);
}
