/*
 * Abstract data binding base for the fragment_spin_and_win layout. The constructor stores the
 * views and included bindings it is given. It then resolves seven more included forms and panels,
 * plus the spin hint, from the root by id, so all of them are bound once when the binding is
 * built. Bindable text values for the header, titles and wheel are held here, while their setters
 * and the wheel getters are left to the concrete subclass. inflate creates the layout without a
 * parent and returns the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.radiox.R;
import my.com.fendavel.radiox.presentation.commons.view.FortuneWheelContainerView;

public abstract class WheelScreenBinding extends ViewDataBinding {
  @Bindable
  protected String headerText;
  @Bindable
  protected String subtitle;
  @Bindable
  protected String subtitleText;
  @Bindable
  protected String titleText;

  /**
   * Wheel texts are kept in m-prefixed fields beside the plain header and title fields; this class
   * itself never reads any of them.
   */
  @Bindable
  protected String mWheelTitle;

  @Bindable
  protected String mWheelSubtitle;

  /**
   * View references handed in by the subclass constructor; they are assigned once and cannot
   * change.
   */
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final Guideline endGuide;

  /**
   * Bindings of included layouts, exposed as binding objects rather than as views.
   */
  @NonNull
  public final HeaderBinding2 includedHeader;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ButtonBinding includedTimer;

  @NonNull
  public final DialogButtonsBinding includedSlotA;

  @NonNull
  public final TextBinding includedSlotB;

  @NonNull
  public final ButtonsFormBinding includedSlotC;

  @NonNull
  public final MiniPlayerBinding includedSlotD;

  @NonNull
  public final PaymentFormBinding includedSlotE;

  @NonNull
  public final Group wheelGroup;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout wheelContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Guideline centerGuide;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final FortuneWheelContainerView wheelView;

  /**
   * The forms and panels of the spin-and-win screen, included by id in fragment_spin_and_win.
   */
  @NonNull
  public final SpinBasicDetailBinding basicDetailLayout;

  @NonNull
  public final SpinUserDetailBinding userDetailLayout;

  @NonNull
  public final SpinConfirmBinding confirmLayout;

  @NonNull
  public final SpinOptionsBinding spinOptionsLayout;

  @NonNull
  public final SpinThankYouBinding layoutThankYou;

  @NonNull
  public final SpinSloganBinding sloganLayout;

  @NonNull
  public final SpinProfileButtonsBinding layoutProfileButtons;

  @NonNull
  public final TextView spinHint;

  protected WheelScreenBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ImageButton closeButton,
      final LinearLayout headerLayout, final LinearLayout footerLayout,
      final Guideline startGuide, final Guideline endGuide,
      final HeaderBinding2 includedHeader, final ImageView logoView,
      final LinearLayout contentLayout, final ImageView iconView,
      final ButtonBinding includedTimer, final DialogButtonsBinding includedSlotA,
      final TextBinding includedSlotB, final ButtonsFormBinding includedSlotC,
      final MiniPlayerBinding includedSlotD, final PaymentFormBinding includedSlotE,
      final Group wheelGroup, final View divider, final RelativeLayout wheelContainer,
      final ConstraintLayout rootLayout, final TextView titleView, final Guideline centerGuide,
      final TextView subtitleView, final FortuneWheelContainerView wheelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.startGuide = startGuide;
    this.endGuide = endGuide;
    this.includedHeader = includedHeader;
    this.logoView = logoView;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.includedTimer = includedTimer;
    this.includedSlotA = includedSlotA;
    this.includedSlotB = includedSlotB;
    this.includedSlotC = includedSlotC;
    this.includedSlotD = includedSlotD;
    this.includedSlotE = includedSlotE;
    this.wheelGroup = wheelGroup;
    this.divider = divider;
    this.wheelContainer = wheelContainer;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.centerGuide = centerGuide;
    this.subtitleView = subtitleView;
    this.wheelView = wheelView;
    // These lookups search the whole view tree under _root with findViewById, which returns the
    // first match, and pass each found view to that binding's static bind. They run after the base
    // constructor and the field assignments, once for every new binding instance.
    this.basicDetailLayout = SpinBasicDetailBinding.bind(_root.findViewById(R.id.basic_detail_layout));
    this.userDetailLayout = SpinUserDetailBinding.bind(_root.findViewById(R.id.user_detail_layout));
    this.confirmLayout = SpinConfirmBinding.bind(_root.findViewById(R.id.confirm_layout));
    this.spinOptionsLayout = SpinOptionsBinding.bind(_root.findViewById(R.id.spin_options_layout));
    this.layoutThankYou = SpinThankYouBinding.bind(_root.findViewById(R.id.layout_thank_you));
    this.sloganLayout = SpinSloganBinding.bind(_root.findViewById(R.id.slogan_layout));
    this.layoutProfileButtons = SpinProfileButtonsBinding.bind(_root.findViewById(R.id.layout_profile_buttons));
    // spinHint is read directly as a TextView with findViewById, not through a binding class.
    this.spinHint = _root.findViewById(R.id.spin_hint);
  }

  /**
   * Setters and getters for the wheel title and subtitle are left to the concrete subclass, which
   * decides how the values reach the views.
   */
  public abstract void setWheelTitle(@Nullable String wheelTitle);

  @Nullable
  public abstract String getWheelTitle();

  @Nullable
  public abstract String getWheelSubtitle();

  public abstract void setWheelSubtitle(@Nullable String wheelSubtitle);

  @NonNull
  public static WheelScreenBinding inflate(@NonNull final LayoutInflater inflater) {
    // Falls back to the default DataBindingComponent registered with DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WheelScreenBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Creates fragment_spin_and_win with no parent and without attaching it; inflateInternal
    // returns the binding that data binding creates for that layout, typed as this base.
    return ViewDataBinding.<WheelScreenBinding>inflateInternal(inflater, R.layout.fragment_spin_and_win,
        null, false, component);
  }

  /**
   * Like the wheel setters, these are implemented by the concrete subclass and accept null as a
   * value.
   */
  public abstract void setHeaderText(@Nullable String HeaderText);
  public abstract void setSubtitle(@Nullable String Subtitle);
}
