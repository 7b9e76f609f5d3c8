/*
 * Declares the abstract binding for a download item. It holds final references to the item's
 * views, plus bindable slots for download status, media, a progress flag and progress, and leaves
 * the four setters and the view updates to a concrete subclass. Callers get an instance through
 * inflate, which inflates R.layout.dialog_fragment_podcast_player_options via the data-binding
 * runtime with no parent, then push state through the setters. The view fields are fixed at
 * construction and never reassigned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import my.com.fendavel.android.shared.commons.views.FixedAspectRatioFrameLayout;
import my.com.fendavel.radiox.R;
import my.com.fendavel.radiox.core.models.DownloadItemStatus;
import my.com.fendavel.radiox.core.models.PlayableMedia;

public abstract class DownloadItemBinding extends ViewDataBinding {
  @Bindable
  protected DownloadItemStatus downloadStatus;
  @Bindable
  protected PlayableMedia playableMedia;
  @Bindable
  protected Boolean showProgress;
  /**
   * View references are assigned once by the constructor from the inflated layout and are
   * annotated non-null, so callers use them without null checks.
   */
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final FixedAspectRatioFrameLayout artworkFrame;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final ImageView artworkImage;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView playIcon;

  /**
   * A nested binding for an included layout rather than a single view; the views inside that
   * layout are reached through it.
   */
  @NonNull
  public final ToolbarBinding optionsMenu;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final RelativeLayout downloadLayout;

  @NonNull
  public final RelativeLayout removeLayout;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final LinearLayout metaLayout;

  @NonNull
  public final RelativeLayout playLayout;

  @NonNull
  public final RelativeLayout pauseLayout;

  @NonNull
  public final RelativeLayout completeLayout;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final RelativeLayout retryLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView durationText;

  @Bindable
  protected PlayableMedia mPlayableMedia;

  @Bindable
  protected Boolean mShowProgress;

  @Bindable
  protected Integer mProgress;

  @Bindable
  protected DownloadItemStatus mDownloadStatus;

  protected DownloadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressIndicator progressIndicator, FixedAspectRatioFrameLayout artworkFrame,
      FrameLayout overlayFrame, ImageView artworkImage, ImageView statusIcon, ImageView playIcon,
      ToolbarBinding optionsMenu, LinearLayout actionsLayout, LinearLayout infoLayout,
      RelativeLayout downloadLayout, RelativeLayout removeLayout, RelativeLayout progressLayout,
      LinearLayout metaLayout, RelativeLayout playLayout, RelativeLayout pauseLayout,
      RelativeLayout completeLayout, RelativeLayout errorLayout, RelativeLayout retryLayout,
      TextView titleText, TextView durationText) {
    // The local field count tells ViewDataBinding how many observable slots to reserve for change
    // listeners; the subclass supplies it together with the views it found in the layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressIndicator = progressIndicator;
    this.artworkFrame = artworkFrame;
    this.overlayFrame = overlayFrame;
    this.artworkImage = artworkImage;
    this.statusIcon = statusIcon;
    this.playIcon = playIcon;
    this.optionsMenu = optionsMenu;
    this.actionsLayout = actionsLayout;
    this.infoLayout = infoLayout;
    this.downloadLayout = downloadLayout;
    this.removeLayout = removeLayout;
    this.progressLayout = progressLayout;
    this.metaLayout = metaLayout;
    this.playLayout = playLayout;
    this.pauseLayout = pauseLayout;
    this.completeLayout = completeLayout;
    this.errorLayout = errorLayout;
    this.retryLayout = retryLayout;
    this.titleText = titleText;
    this.durationText = durationText;
  }

  /**
   * The abstract setters hold no logic here: storing the value and updating views is the
   * subclass's job, and the nullable parameter means null must be accepted.
   */
  public abstract void setProgress(@Nullable Integer progress);

  public abstract void setDownloadStatus(@Nullable DownloadItemStatus downloadStatus);

  public abstract void setShowProgress(@Nullable Boolean showProgress);

  public abstract void setPlayableMedia(@Nullable PlayableMedia playableMedia);

  @NonNull
  public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with the default component held by DataBindingUtil, which
    // is null when none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned binding's root is detached and
    // the caller must add it to a container; the cast relies on the runtime producing this binding
    // type for that layout resource.
    return (DownloadItemBinding)ViewDataBinding.<DownloadItemBinding>inflateInternal(inflater, R.layout.dialog_fragment_podcast_player_options, null, false, component);
  }
}
