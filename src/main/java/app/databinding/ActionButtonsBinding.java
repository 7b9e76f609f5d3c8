/*
 * Abstract data binding that exposes the views of one inflated layout as final fields and carries
 * three bindable strings. A concrete subclass receives the located views through the protected
 * constructor and implements the three text setters. Callers get an instance only through inflate,
 * which resolves the default binding component and builds the layout without attaching it.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ActionButtonsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final RelativeLayout groupOne;

  @NonNull
  public final RelativeLayout groupTwo;

  @NonNull
  public final RelativeLayout groupThree;

  @NonNull
  public final RelativeLayout groupFour;

  @NonNull
  public final RelativeLayout groupFive;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @Bindable
  protected String firstText;

  @Bindable
  protected String secondText;

  @Bindable
  protected String thirdText;

  @NonNull
  public final View divider;

  /**
   * The concrete binding calls this after it has located each view; it only stores references, so
   * the arguments must already belong to this layout.
   */
  protected ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, ImageView icon, ImageView iconSecond, RelativeLayout groupOne,
      RelativeLayout groupTwo, RelativeLayout groupThree, RelativeLayout groupFour,
      RelativeLayout groupFive, RecyclerView list, TextView labelOne, TextView labelTwo,
      TextView labelThree, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.icon = icon;
    this.iconSecond = iconSecond;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
    this.groupThree = groupThree;
    this.groupFour = groupFour;
    this.groupFive = groupFive;
    this.list = list;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.divider = divider;
  }

  /**
   * The three setters are abstract, so what happens on a null string is up to the implementing
   * subclass.
   */
  public abstract void setFirstText(@Nullable String firstText);

  public abstract void setSecondText(@Nullable String secondText);

  public abstract void setThirdText(@Nullable String thirdText);

  @NonNull
  public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil.getDefaultComponent(), so any globally registered binding
    // component is used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view to a
    // hierarchy itself; inflateInternal returns the binding class registered for this layout
    // resource.
    return ViewDataBinding.<ActionButtonsBinding>inflateInternal(inflater, R.layout.dialog_sticker_set_detail, null, false, component);
  }
}
