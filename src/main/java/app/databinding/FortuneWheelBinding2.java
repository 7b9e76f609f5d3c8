/*
 * Abstract binding for the fragment_gamification_login layout, holding public final references to
 * its views plus bindable title and subtitle strings. A subclass supplies most views through the
 * constructor. The login, detail-form and back-arrow views are instead looked up by id on the root
 * during construction. The inflate methods create an instance through
 * ViewDataBinding.inflateInternal with no parent, and setSubtitle is left for the subclass to
 * implement.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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

public abstract class FortuneWheelBinding2 extends ViewDataBinding {
  /**
   * No bindable field is assigned in this class; any value they hold comes from the subclass.
   */
  @Bindable
  protected String mSubtitle2;
  @Bindable
  protected String mTitle;
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView caption;

  @NonNull
  public final FortuneWheelContainerView wheelView;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final HeaderBinding2 header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ContentFormBinding footer;

  @NonNull
  public final IncludedButtonBinding progressHolder;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final Group group;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout wheelRoot;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView message;

  /**
   * The login card, the detail form and the back arrow of the gamification login screen.
   */
  @NonNull
  public final GamificationLoginButtonsBinding layoutLogin;

  @NonNull
  public final GamificationBasicDetailsBinding layoutBasicDetails;

  @NonNull
  public final ImageView ivPopUpBack;

  @Bindable
  protected String subtitle;

  @Bindable
  protected String title;

  /**
   * Parameter order differs from field order, and several types repeat: two Guidelines,
   * ImageViews, LinearLayouts, Views and TextViews. A subclass must therefore pass arguments in
   * exactly this order; a swapped pair still compiles but binds the wrong view.
   */
  protected FortuneWheelBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bottomGuideline, HeaderBinding2 header, ImageView icon, LinearLayout contentLayout,
      ImageView imageView, ContentFormBinding footer, IncludedButtonBinding progressHolder,
      LinearLayout buttonsLayout, Group group, View divider, RelativeLayout wheelRoot,
      ConstraintLayout rootLayout, View bottomDivider, ScrollView scrollView, TextView caption,
      Guideline topGuideline, TextView message, FortuneWheelContainerView wheelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuideline = bottomGuideline;
    this.caption = caption;
    this.wheelView = wheelView;
    this.topGuideline = topGuideline;
    this.header = header;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.footer = footer;
    this.progressHolder = progressHolder;
    this.buttonsLayout = buttonsLayout;
    this.group = group;
    this.divider = divider;
    this.wheelRoot = wheelRoot;
    this.rootLayout = rootLayout;
    this.bottomDivider = bottomDivider;
    this.scrollView = scrollView;
    this.message = message;
    // These three are resolved from the root by id once, at construction, so views added to the
    // hierarchy later are not picked up.
    this.layoutLogin = GamificationLoginButtonsBinding.bind(_root.findViewById(R.id.layout_login));
    this.layoutBasicDetails = GamificationBasicDetailsBinding.bind(_root.findViewById(R.id.layout_basic_details));
    // Holds null when the inflated layout has no view with this id, because findViewById returns
    // null in that case.
    this.ivPopUpBack = _root.findViewById(R.id.iv_pop_up_back);
  }

  @NonNull
  public static FortuneWheelBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the app-wide default DataBindingComponent.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FortuneWheelBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the root comes back detached, and the XML
    // root's layout params are not applied against any parent.
    return ViewDataBinding.<FortuneWheelBinding2>inflateInternal(inflater, R.layout.fragment_gamification_login, null, false, component);
  }

  /**
   * Abstract; each concrete binding decides how the value reaches its views.
   */
  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return title;
  }
}
