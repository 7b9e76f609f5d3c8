/*
 * Declares the typed view fields and bindable values for a share dialog, plus static factories
 * that inflate the share_dialog layout. A concrete subclass supplies the three setters, which push
 * the subtitle, the selected state and the ShareItem into the views. This class only stores the
 * view references passed to its constructor. Callers inflate through a static method, then set the
 * bindable values.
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

public abstract class ShareDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerTop;

  @NonNull
  public final ConstraintLayout containerMiddle;

  @NonNull
  public final ConstraintLayout containerBottom;

  @NonNull
  public final ConstraintLayout containerLeft;

  @NonNull
  public final ConstraintLayout containerRight;

  @NonNull
  public final FixedAspectRatioFrameLayout thumbnailFrame;

  @NonNull
  public final ImageView iconCopyLink;

  @NonNull
  public final ImageView iconEmail;

  @NonNull
  public final ImageView iconFacebook;

  @NonNull
  public final LinearLayout buttonRowTop;

  @NonNull
  public final LinearLayout buttonRowBottom;

  @NonNull
  public final RelativeLayout panelFacebook;

  @NonNull
  public final RelativeLayout panelTwitter;

  @NonNull
  public final RelativeLayout panelWhatsapp;

  @NonNull
  public final RelativeLayout panelCopyLink;

  @NonNull
  public final LinearLayout panelEmail;

  @NonNull
  public final RelativeLayout panelSms;

  @NonNull
  public final RelativeLayout panelMore;

  @NonNull
  public final RelativeLayout panelClose;

  @NonNull
  public final RelativeLayout panelExtra1;

  @NonNull
  public final RelativeLayout panelExtra2;

  @NonNull
  public final RelativeLayout panelExtra3;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView messageText;

  @Bindable
  protected String subtitle;

  /**
   * Boxed, so null is a possible state distinct from true and false; the subclass decides how to
   * treat it.
   */
  @Bindable
  protected Boolean selected;

  @Bindable
  protected ShareItem shareItem;

  /**
   * Receives views the subclass has already located and stores them as given. _localFieldCount
   * tells ViewDataBinding how many observable fields to track.
   */
  protected ShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerTop, ConstraintLayout containerMiddle,
      ConstraintLayout containerBottom, ConstraintLayout containerLeft,
      ConstraintLayout containerRight, FixedAspectRatioFrameLayout thumbnailFrame,
      ImageView iconCopyLink, ImageView iconEmail, ImageView iconFacebook,
      LinearLayout buttonRowTop, LinearLayout buttonRowBottom, RelativeLayout panelFacebook,
      RelativeLayout panelTwitter, RelativeLayout panelWhatsapp, RelativeLayout panelCopyLink,
      LinearLayout panelEmail, RelativeLayout panelSms, RelativeLayout panelMore,
      RelativeLayout panelClose, RelativeLayout panelExtra1, RelativeLayout panelExtra2,
      RelativeLayout panelExtra3, TextView titleText, TextView subtitleText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerTop = containerTop;
    this.containerMiddle = containerMiddle;
    this.containerBottom = containerBottom;
    this.containerLeft = containerLeft;
    this.containerRight = containerRight;
    this.thumbnailFrame = thumbnailFrame;
    this.iconCopyLink = iconCopyLink;
    this.iconEmail = iconEmail;
    this.iconFacebook = iconFacebook;
    this.buttonRowTop = buttonRowTop;
    this.buttonRowBottom = buttonRowBottom;
    this.panelFacebook = panelFacebook;
    this.panelTwitter = panelTwitter;
    this.panelWhatsapp = panelWhatsapp;
    this.panelCopyLink = panelCopyLink;
    this.panelEmail = panelEmail;
    this.panelSms = panelSms;
    this.panelMore = panelMore;
    this.panelClose = panelClose;
    this.panelExtra1 = panelExtra1;
    this.panelExtra2 = panelExtra2;
    this.panelExtra3 = panelExtra3;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
  }

  /**
   * Abstract so each concrete binding decides which views react to a new subtitle.
   */
  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setSelected(@Nullable Boolean selected);

  /**
   * The ShareItem is held as given; a null item is allowed by the annotation.
   */
  public abstract void setShareItem(@Nullable ShareItem shareItem);

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component set on DataBindingUtil, which is null when none has been
    // registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<ShareDialogBinding>inflateInternal(inflater, R.layout.share_dialog, null, false, component);
  }
}
