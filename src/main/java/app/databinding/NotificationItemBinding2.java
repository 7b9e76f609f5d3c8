/*
 * Abstract data binding for one notification row. It keeps typed references to the row's icons,
 * layouts, title, time text and divider, plus a bindable notification model that a concrete
 * subclass stores through setNotification.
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

import my.com.fendavel.radiox.core.models.NotificationModel;

public abstract class NotificationItemBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final View dividerView;

  /**
   * Null until setNotification is called. The Bindable mark gives the model a property id for
   * change notification.
   */
  @Bindable
  protected NotificationModel mNotification;

  /**
   * Eight views are stored in argument order. Two ImageViews and three RelativeLayouts share
   * types, so swapped arguments would compile but bind the wrong views.
   */
  protected NotificationItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, RelativeLayout itemLayout, ImageView statusImage,
      RelativeLayout actionLayout, RelativeLayout contentLayout, TextView titleText,
      TextView timeText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.itemLayout = itemLayout;
    this.statusImage = statusImage;
    this.actionLayout = actionLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.timeText = timeText;
    this.dividerView = dividerView;
  }

  public abstract void setNotification(@Nullable NotificationModel notification);
}
