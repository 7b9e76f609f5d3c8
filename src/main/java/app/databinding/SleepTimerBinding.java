/*
 * Abstract binding for the fragment_timer layout. It holds thirteen view references set once by
 * the subclass's constructor, and three bindable values: an on flag, a minute count and a label.
 * Getters read the protected bindable fields directly, while the setters are abstract, so the
 * concrete binding stores each value and refreshes its views. inflate builds an instance through
 * ViewDataBinding.inflateInternal with no parent.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import my.com.fendavel.radiox.presentation.commons.view.SleepTimerCustomizedView;

public abstract class SleepTimerBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSetCustomTime;

  @NonNull
  public final MaterialButton btnCustomTimerCancel;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SleepTimerCustomizedView timerView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final IncludeNavbarBackBinding layoutNavBack;

  @NonNull
  public final ConstraintLayout optionsLayout;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RelativeLayout contentHolder;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final View viewBackground;

  /**
   * checked backs getOn, timerMinutes backs getMinutes and label backs getLabel; all three are
   * null until a setter stores a value.
   */
  @Bindable
  protected Boolean checked;

  @Bindable
  protected Integer timerMinutes;

  @Bindable
  protected String label;

  /**
   * Positional: two MaterialButtons, two ConstraintLayouts and two TextViews share types, so
   * swapping a pair compiles but binds the wrong view.
   */
  protected SleepTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSetCustomTime, MaterialButton btnCustomTimerCancel, ConstraintLayout root,
      SleepTimerCustomizedView timerView, CardView cardView, IncludeNavbarBackBinding layoutNavBack,
      ConstraintLayout optionsLayout, CircularProgressIndicator progressIndicator,
      RelativeLayout contentHolder, RecyclerView optionList, TextView titleView, TextView valueView,
      View viewBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetCustomTime = btnSetCustomTime;
    this.btnCustomTimerCancel = btnCustomTimerCancel;
    this.root = root;
    this.timerView = timerView;
    this.cardView = cardView;
    this.layoutNavBack = layoutNavBack;
    this.optionsLayout = optionsLayout;
    this.progressIndicator = progressIndicator;
    this.contentHolder = contentHolder;
    this.optionList = optionList;
    this.titleView = titleView;
    this.valueView = valueView;
    this.viewBackground = viewBackground;
  }

  @NonNull
  public static SleepTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SleepTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached, with no parent and attachToParent false.
    return ViewDataBinding.<SleepTimerBinding>inflateInternal(inflater, R.layout.fragment_timer, null, false, component);
  }

  @Nullable
  public Integer getMinutes() {
    // Returns null until a value has been stored, so a caller unboxing to int must check first.
    return timerMinutes;
  }

  @Nullable
  public Boolean getOn() {
    // A boxed Boolean, so null means never set rather than off.
    return checked;
  }

  @Nullable
  public String getLabel() {
    return label;
  }

  /**
   * Abstract setters; the concrete binding decides which views a new value reaches and when they
   * refresh.
   */
  public abstract void setMinutes(@Nullable Integer minutes);

  public abstract void setOn(@Nullable Boolean on);

  public abstract void setLabel(@Nullable String label);
}
