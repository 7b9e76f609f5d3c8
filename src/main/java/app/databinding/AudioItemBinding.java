/*
 * Keeps final references to a list row's thumbnail, title text, duration text and divider view,
 * plus a bindable subtitle string. The constructor only forwards the binding arguments to
 * ViewDataBinding and stores the four views, and no setter for subtitle is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AudioItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final View divider;

  @Bindable
  protected String subtitle;

  protected AudioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, TextView titleText, TextView durationText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.durationText = durationText;
    this.divider = divider;
  }
}
