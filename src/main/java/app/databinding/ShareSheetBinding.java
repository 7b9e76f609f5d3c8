/*
 * Declares the abstract data-binding base for a share sheet layout. It holds final references to
 * the layout's option rows, icons, labels and ad frame, plus bindable share state. A concrete
 * subclass supplies setShareItem and setShareText. The static inflate methods build an instance
 * from the dialog_fragment_sticker_share layout through ViewDataBinding.inflateInternal without a
 * parent view.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.android.shared.commons.views.FixedAspectRatioFrameLayout;
import my.com.fendavel.radiox.core.models.ShareItem;

public abstract class ShareSheetBinding extends ViewDataBinding {
  @Bindable
  protected java.lang.Boolean mSelected;
  @Bindable
  protected my.com.fendavel.radiox.core.models.ShareItem mShareItem;
  @Bindable
  protected java.lang.String mShareText;
  @NonNull
  public final ConstraintLayout facebookLayout;

  @NonNull
  public final ConstraintLayout twitterLayout;

  @NonNull
  public final ConstraintLayout whatsappLayout;

  @NonNull
  public final ConstraintLayout instagramLayout;

  @NonNull
  public final ConstraintLayout emailLayout;

  @NonNull
  public final FixedAspectRatioFrameLayout adFrame;

  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final ImageView twitterIcon;

  @NonNull
  public final LinearLayout shareRow;

  @NonNull
  public final LinearLayout moreRow;

  @NonNull
  public final RelativeLayout copyRow;

  @NonNull
  public final RelativeLayout smsRow;

  @NonNull
  public final RelativeLayout linkRow;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final RelativeLayout reportRow;

  @NonNull
  public final RelativeLayout saveRow;

  @NonNull
  public final RelativeLayout shareSheetRow;

  @NonNull
  public final RelativeLayout cancelRow;

  @NonNull
  public final RelativeLayout closeRow;

  @NonNull
  public final RelativeLayout headerRow;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView subtitleLabel;

  @Bindable
  protected ShareItem shareItem;

  @Bindable
  protected String shareText;

  @Bindable
  protected Boolean showShare;

  /**
   * Receives views already located in the inflated layout and only stores them; the binding
   * component, root and local field count go straight to ViewDataBinding.
   */
  protected ShareSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout facebookLayout, ConstraintLayout twitterLayout,
      ConstraintLayout whatsappLayout, ConstraintLayout instagramLayout,
      ConstraintLayout emailLayout, FixedAspectRatioFrameLayout adFrame, ImageView facebookIcon,
      ImageView twitterIcon, LinearLayout shareRow, LinearLayout moreRow, RelativeLayout copyRow,
      RelativeLayout smsRow, RelativeLayout linkRow, LinearLayout actionRow,
      RelativeLayout reportRow, RelativeLayout saveRow, RelativeLayout shareSheetRow,
      RelativeLayout cancelRow, RelativeLayout closeRow, RelativeLayout headerRow, TextView titleLabel,
      TextView subtitleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.facebookLayout = facebookLayout;
    this.twitterLayout = twitterLayout;
    this.whatsappLayout = whatsappLayout;
    this.instagramLayout = instagramLayout;
    this.emailLayout = emailLayout;
    this.adFrame = adFrame;
    this.facebookIcon = facebookIcon;
    this.twitterIcon = twitterIcon;
    this.shareRow = shareRow;
    this.moreRow = moreRow;
    this.copyRow = copyRow;
    this.smsRow = smsRow;
    this.linkRow = linkRow;
    this.actionRow = actionRow;
    this.reportRow = reportRow;
    this.saveRow = saveRow;
    this.shareSheetRow = shareSheetRow;
    this.cancelRow = cancelRow;
    this.closeRow = closeRow;
    this.headerRow = headerRow;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
  }

  /**
   * Only the share item and share text get abstract setters at this level; the selected and
   * showShare fields have none here.
   */
  public abstract void setShareItem(@Nullable ShareItem shareItem);

  public abstract void setShareText(@Nullable String shareText);

  /**
   * Uses DataBindingUtil's default binding component, so calling this is the same as calling the
   * two-argument overload with that component.
   */
  @NonNull
  public static ShareSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated, so new callers should use the one-argument form.
   */
  @Deprecated
  @NonNull
  public static ShareSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToParent false leaves the root unattached and without layout params
    // from any parent, so the caller must add it to a container or dialog itself.
    return ViewDataBinding.<ShareSheetBinding>inflateInternal(inflater, R.layout.dialog_fragment_sticker_share, null, false, bindingComponent);
  }
}
