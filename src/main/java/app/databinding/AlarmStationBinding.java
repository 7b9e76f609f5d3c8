/*
 * Abstract binding for a layout with a ConstraintLayout root and two ShapeableImageView views,
 * bound to one AlarmStation variable. A concrete subclass supplies the three views and implements
 * setAlarmStation to store the value and refresh them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import my.com.fendavel.radiox.core.models.AlarmStation;

public abstract class AlarmStationBinding extends ViewDataBinding {
  @Bindable
  protected AlarmStation alarmStation;
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView leftImage;

  @NonNull
  public final ShapeableImageView rightImage;

  @Bindable
  protected AlarmStation mAlarmStation;

  protected AlarmStationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ShapeableImageView leftImage, ShapeableImageView rightImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  /**
   * The parameter is nullable, so implementations must handle a cleared station.
   */
  public abstract void setAlarmStation(@Nullable AlarmStation alarmStation);
}
