/*
 * Declares the typed view holder for an action-sheet style layout: ten non-null views (two
 * buttons, a container, an icon, a header, a scroll view and four text views) that a concrete
 * subclass captures once and exposes as public final fields. The static inflate methods are the
 * entry point. Both end in ViewDataBinding.inflateInternal, which inflates the layout and returns
 * the concrete binding the data binding runtime maps to that layout id, typed as this abstract
 * class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.radiox.R;

/**
 * Abstract binding for the fragment_lucky_draw_submission_result layout. Every view field is final and set only in the
 * constructor, so a subclass must pass in every view, and each one is non-null.
 */
public abstract class ActionSheetBinding extends ViewDataBinding {
  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView footerText;

  /**
   * The first three parameters pass straight to ViewDataBinding, where _localFieldCount is the
   * number of observable fields the base class tracks. Each view is then stored unchanged in its
   * matching field.
   */
  protected ActionSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button positiveButton, Button negativeButton, ConstraintLayout container, ImageView icon,
      RelativeLayout header, ScrollView scrollView, TextView titleText, TextView subtitleText,
      TextView messageText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.container = container;
    this.icon = icon;
    this.header = header;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
    this.footerText = footerText;
  }

  @NonNull
  public static ActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component registered through DataBindingUtil, so a caller that
    // sets none still gets consistent adapters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToParent false, so the returned root is detached and
    // the caller must add it to a hierarchy itself.
    return ViewDataBinding.<ActionSheetBinding>inflateInternal(inflater, R.layout.fragment_lucky_draw_submission_result, null, false, component);
  }
}
