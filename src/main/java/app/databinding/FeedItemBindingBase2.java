package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that FeedItemBinding6 binds.
 */
public abstract class FeedItemBindingBase2 extends ViewDataBinding {
  @Bindable
  protected my.com.fendavel.radiox.core.models.FeedModel feedModel;
  @Bindable
  protected java.lang.Boolean showActions;
  @Bindable
  protected java.lang.Boolean showVideo;
  @NonNull
  public final androidx.cardview.widget.CardView feedCard;
  @NonNull
  public final android.widget.FrameLayout playerFrame;
  @NonNull
  public final android.widget.FrameLayout touchOverlay;
  @NonNull
  public final android.widget.ImageView ivVideoFeedImagePreview;
  @NonNull
  public final android.widget.ImageView ivVideoFeedImagePreviewInsidePlayer;
  @NonNull
  public final android.widget.ImageView ivVideoFeedComment;
  @NonNull
  public final android.widget.ImageView likeIcon;
  @NonNull
  public final android.widget.ImageView ivVideoFeedShare;
  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
  @NonNull
  public final android.widget.ImageView ivVideoFeedVideoRefresh;
  @NonNull
  public final android.widget.ImageView castingIcon;
  @NonNull
  public final android.widget.LinearLayout videoControls;
  @NonNull
  public final android.widget.ProgressBar progressBar5;
  @NonNull
  public final my.com.fendavel.player.view.PlayerView playerView;
  @NonNull
  public final android.widget.RelativeLayout cvVideoFeedContainer;
  @NonNull
  public final android.widget.RelativeLayout ageSensitiveContainer;
  @NonNull
  public final android.widget.RelativeLayout playerControls;
  @NonNull
  public final com.google.android.exoplayer2.ui.AspectRatioFrameLayout videoAspectRatio;
  @NonNull
  public final android.widget.RelativeLayout captionContainer;
  @NonNull
  public final android.widget.TextView tvSocialCounter;
  @NonNull
  public final android.widget.TextView tvVideoFeedDescription;
  @NonNull
  public final android.widget.TextView readMoreButton;
  @NonNull
  public final android.widget.TextView captionTitle;
  @NonNull
  public final android.widget.TextView captionText;
  @NonNull
  public final android.widget.TextView tvPlayingOn;
  @NonNull
  public final android.widget.TextView title;
  @NonNull
  public final android.widget.TextView date;
  @NonNull
  public final android.view.View upIconContainer;
  @NonNull
  public final android.view.View nonAgeSensitiveOverlay;
  @NonNull
  public final android.view.View ageSensitiveIcon;
  @NonNull
  public final android.view.View castingLabel;

  protected FeedItemBindingBase2(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView feedCard,
      android.widget.FrameLayout playerFrame,
      android.widget.FrameLayout touchOverlay,
      android.widget.ImageView ivVideoFeedImagePreview,
      android.widget.ImageView ivVideoFeedImagePreviewInsidePlayer,
      android.widget.ImageView ivVideoFeedComment,
      android.widget.ImageView likeIcon,
      android.widget.ImageView ivVideoFeedShare,
      de.hdodenhof.circleimageview.CircleImageView avatarImage,
      android.widget.ImageView ivVideoFeedVideoRefresh,
      android.widget.ImageView castingIcon,
      android.widget.LinearLayout videoControls,
      android.widget.ProgressBar progressBar5,
      my.com.fendavel.player.view.PlayerView playerView,
      android.widget.RelativeLayout cvVideoFeedContainer,
      android.widget.RelativeLayout ageSensitiveContainer,
      android.widget.RelativeLayout playerControls,
      com.google.android.exoplayer2.ui.AspectRatioFrameLayout videoAspectRatio,
      android.widget.RelativeLayout captionContainer,
      android.widget.TextView tvSocialCounter,
      android.widget.TextView tvVideoFeedDescription,
      android.widget.TextView readMoreButton,
      android.widget.TextView captionTitle,
      android.widget.TextView captionText,
      android.widget.TextView tvPlayingOn,
      android.widget.TextView title,
      android.widget.TextView date,
      android.view.View upIconContainer,
      android.view.View nonAgeSensitiveOverlay,
      android.view.View ageSensitiveIcon,
      android.view.View castingLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedCard = feedCard;
    this.playerFrame = playerFrame;
    this.touchOverlay = touchOverlay;
    this.ivVideoFeedImagePreview = ivVideoFeedImagePreview;
    this.ivVideoFeedImagePreviewInsidePlayer = ivVideoFeedImagePreviewInsidePlayer;
    this.ivVideoFeedComment = ivVideoFeedComment;
    this.likeIcon = likeIcon;
    this.ivVideoFeedShare = ivVideoFeedShare;
    this.avatarImage = avatarImage;
    this.ivVideoFeedVideoRefresh = ivVideoFeedVideoRefresh;
    this.castingIcon = castingIcon;
    this.videoControls = videoControls;
    this.progressBar5 = progressBar5;
    this.playerView = playerView;
    this.cvVideoFeedContainer = cvVideoFeedContainer;
    this.ageSensitiveContainer = ageSensitiveContainer;
    this.playerControls = playerControls;
    this.videoAspectRatio = videoAspectRatio;
    this.captionContainer = captionContainer;
    this.tvSocialCounter = tvSocialCounter;
    this.tvVideoFeedDescription = tvVideoFeedDescription;
    this.readMoreButton = readMoreButton;
    this.captionTitle = captionTitle;
    this.captionText = captionText;
    this.tvPlayingOn = tvPlayingOn;
    this.title = title;
    this.date = date;
    this.upIconContainer = upIconContainer;
    this.nonAgeSensitiveOverlay = nonAgeSensitiveOverlay;
    this.ageSensitiveIcon = ageSensitiveIcon;
    this.castingLabel = castingLabel;
  }

  public abstract void setFeedModel(@Nullable my.com.fendavel.radiox.core.models.FeedModel FeedModel);
  public abstract void setShowActions(@Nullable java.lang.Boolean showActions);
  public abstract void setShowVideo(@Nullable java.lang.Boolean showVideo);
}
