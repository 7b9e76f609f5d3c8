/*
 * Abstract data binding for one prayer-times selection item: a container frame and a label text,
 * plus a bindable selection model that a concrete subclass stores through setSelectionModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.radiox.core.models.PrayerTimesSelectionModel;

public abstract class PrayerTimesItemBinding extends ViewDataBinding {
  /**
   * Null until setSelectionModel is called, and the setter accepts null.
   */
  @Bindable
  protected PrayerTimesSelectionModel mSelectionModel;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView labelText;

  protected PrayerTimesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.labelText = labelText;
  }

  public abstract void setSelectionModel(@Nullable PrayerTimesSelectionModel selectionModel);
}
