package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import my.com.fendavel.radiox.R;

/**
 * Holds the views of dialog_sticker_share_sheet.xml.
 */
public final class DialogStickerShareSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPodcastShareDialogSpacer;

  @NonNull
  public final ImageView ivPodcastShareDialogClose;

  @NonNull
  public final ImageView ivCoverArt;

  @NonNull
  public final LinearLayout saveRow;

  @NonNull
  public final RelativeLayout rlPodcastShareCopyLink;

  @NonNull
  public final RelativeLayout rlPodcastShareFacebook;

  @NonNull
  public final RelativeLayout rlPodcastShareInstagram;

  @NonNull
  public final RelativeLayout rlPodcastShareTwitter;

  @NonNull
  public final RelativeLayout rlPodcastShareWhatsApp;

  private DialogStickerShareSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPodcastShareDialogSpacer, @NonNull ImageView ivPodcastShareDialogClose, @NonNull ImageView ivCoverArt, @NonNull LinearLayout saveRow, @NonNull RelativeLayout rlPodcastShareCopyLink, @NonNull RelativeLayout rlPodcastShareFacebook, @NonNull RelativeLayout rlPodcastShareInstagram, @NonNull RelativeLayout rlPodcastShareTwitter, @NonNull RelativeLayout rlPodcastShareWhatsApp) {
    this.rootView = rootView;
    this.llPodcastShareDialogSpacer = llPodcastShareDialogSpacer;
    this.ivPodcastShareDialogClose = ivPodcastShareDialogClose;
    this.ivCoverArt = ivCoverArt;
    this.saveRow = saveRow;
    this.rlPodcastShareCopyLink = rlPodcastShareCopyLink;
    this.rlPodcastShareFacebook = rlPodcastShareFacebook;
    this.rlPodcastShareInstagram = rlPodcastShareInstagram;
    this.rlPodcastShareTwitter = rlPodcastShareTwitter;
    this.rlPodcastShareWhatsApp = rlPodcastShareWhatsApp;
  }

  private my.com.fendavel.radiox.core.models.ShareItem shareItem;

  public my.com.fendavel.radiox.core.models.ShareItem getShareItem() {
    return shareItem;
  }

  public void setShareItem(my.com.fendavel.radiox.core.models.ShareItem shareItem) {
    this.shareItem = shareItem;
  }

  private String shareText;

  public String getShareText() {
    return shareText;
  }

  public void setShareText(String shareText) {
    this.shareText = shareText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStickerShareSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStickerShareSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sticker_share_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStickerShareSheetBinding bind(@NonNull View rootView) {
    return new DialogStickerShareSheetBinding((LinearLayout) rootView,
        (LinearLayout) rootView.findViewById(R.id.ll_podcast_share_dialog_spacer),
        (ImageView) rootView.findViewById(R.id.iv_podcast_share_dialog_close),
        (ImageView) rootView.findViewById(R.id.iv_cover_art),
        (LinearLayout) rootView.findViewById(R.id.save_row),
        (RelativeLayout) rootView.findViewById(R.id.rl_podcast_share_copy_link),
        (RelativeLayout) rootView.findViewById(R.id.rl_podcast_share_facebook),
        (RelativeLayout) rootView.findViewById(R.id.rl_podcast_share_instagram),
        (RelativeLayout) rootView.findViewById(R.id.rl_podcast_share_twitter),
        (RelativeLayout) rootView.findViewById(R.id.rl_podcast_share_whats_app));
  }
}
