/*
 * Abstract data-binding base for a sleep timer item row. It stores the icon, container and
 * duration text views passed in. A concrete subclass implements setSleepTimerItem to bind a
 * SleepTimerDurationItem into them.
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

import my.com.fendavel.radiox.core.models.SleepTimerDurationItem;

public abstract class SleepTimerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView durationText;

  /**
   * Holds the last item passed to setSleepTimerItem, which may be null.
   */
  @Bindable
  protected SleepTimerDurationItem mSleepTimerItem;

  protected SleepTimerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, RelativeLayout container, TextView durationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.container = container;
    this.durationText = durationText;
  }

  public abstract void setSleepTimerItem(@Nullable SleepTimerDurationItem sleepTimerItem);
}
