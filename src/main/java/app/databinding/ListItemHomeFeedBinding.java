package app.databinding;

import android.view.View;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import de.hdodenhof.circleimageview.CircleImageView;
import my.com.fendavel.player.view.PlayerView;
import my.com.fendavel.radiox.R;
import my.com.fendavel.radiox.core.models.FeedModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of the layout that FeedItemBinding7 binds.
 */
public abstract class ListItemHomeFeedBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout expandedLayout;
  @NonNull
  public final ImageView nextImage;
  @NonNull
  public final ImageView captionWebView;
  @NonNull
  public final ImageView likeImageView;
  @NonNull
  public final ImageView videoIconImageView;
  @NonNull
  public final CircleImageView profileImageView;
  @NonNull
  public final ImageView reminderImageView;
  @NonNull
  public final ImageView prevImage;
  @NonNull
  public final ImageView expandIcon;
  @NonNull
  public final LinearLayout controllerLayout;
  @NonNull
  public final LinearLayout controllerImage;
  @NonNull
  public final PlayerView playerView;
  @NonNull
  public final RelativeLayout videoContainerLayout;
  @NonNull
  public final RelativeLayout textLayout;
  @NonNull
  public final AspectRatioFrameLayout videoFrameLayout;
  @NonNull
  public final RelativeLayout slider;
  @NonNull
  public final RelativeLayout feedItemLayout;
  @NonNull
  public final FrameLayout progressBar;
  @NonNull
  public final TextView txtCaption;
  @NonNull
  public final TextView webView;
  @NonNull
  public final TextView txtName;
  @NonNull
  public final TextView txtTime;
  @NonNull
  public final TextView txtTitle;
  @NonNull
  public final TextView txtTitle2;
  @NonNull
  public final View topView;

  // The home feed adapter's views, found by id under the root
  public final PlayerView pvHomeFeedPlayer;
  public final AspectRatioFrameLayout rlHomeFeedPreview;
  public final RelativeLayout rlHomeFeedRoot;
  public final RelativeLayout rlHomeFeedRemindMe;
  public final ImageView ivHomeFeedImagePreview;
  public final View ageSensitiveView;
  public final TextView tvSocialCounter;
  public final ImageView ivHomeFeedVolume;
  public final View viewOverLay;
  public final ImageView ivHomeFeedLike;
  public final ImageView ivHomeFeedComment;
  public final ImageView ivHomeFeedShare;
  public final LinearLayout llHomeFeedWebCaption;

  protected boolean mShowVolume;
  protected boolean mMuted;

  @Bindable
  protected Boolean mLiked;

  @Bindable
  protected Boolean mExpanded;

  @Bindable
  protected FeedModel mFeed;

  protected ListItemHomeFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout expandedLayout,
      ImageView nextImage,
      ImageView captionWebView,
      ImageView likeImageView,
      ImageView videoIconImageView,
      CircleImageView profileImageView,
      ImageView reminderImageView,
      ImageView prevImage,
      ImageView expandIcon,
      LinearLayout controllerLayout,
      LinearLayout controllerImage,
      PlayerView playerView,
      RelativeLayout videoContainerLayout,
      RelativeLayout textLayout,
      AspectRatioFrameLayout videoFrameLayout,
      RelativeLayout slider,
      RelativeLayout feedItemLayout,
      FrameLayout progressBar,
      TextView txtCaption,
      TextView webView,
      TextView txtName,
      TextView txtTime,
      TextView txtTitle,
      TextView txtTitle2,
      View topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandedLayout = expandedLayout;
    this.nextImage = nextImage;
    this.captionWebView = captionWebView;
    this.likeImageView = likeImageView;
    this.videoIconImageView = videoIconImageView;
    this.profileImageView = profileImageView;
    this.reminderImageView = reminderImageView;
    this.prevImage = prevImage;
    this.expandIcon = expandIcon;
    this.controllerLayout = controllerLayout;
    this.controllerImage = controllerImage;
    this.playerView = playerView;
    this.videoContainerLayout = videoContainerLayout;
    this.textLayout = textLayout;
    this.videoFrameLayout = videoFrameLayout;
    this.slider = slider;
    this.feedItemLayout = feedItemLayout;
    this.progressBar = progressBar;
    this.txtCaption = txtCaption;
    this.webView = webView;
    this.txtName = txtName;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
    this.txtTitle2 = txtTitle2;
    this.topView = topView;
    this.pvHomeFeedPlayer = playerView;
    this.rlHomeFeedPreview = videoFrameLayout;
    this.rlHomeFeedRoot = _root.findViewById(R.id.rl_home_feed_root);
    this.rlHomeFeedRemindMe = _root.findViewById(R.id.rl_home_feed_remind_me);
    this.ivHomeFeedImagePreview = _root.findViewById(R.id.iv_home_feed_image_preview);
    this.ageSensitiveView = _root.findViewById(R.id.age_sensitive_view);
    this.tvSocialCounter = _root.findViewById(R.id.tv_social_counter);
    this.ivHomeFeedVolume = _root.findViewById(R.id.iv_home_feed_volume);
    this.viewOverLay = _root.findViewById(R.id.view_over_lay);
    this.ivHomeFeedLike = _root.findViewById(R.id.iv_home_feed_like);
    this.ivHomeFeedComment = _root.findViewById(R.id.iv_home_feed_comment);
    this.ivHomeFeedShare = _root.findViewById(R.id.iv_home_feed_share);
    this.llHomeFeedWebCaption = _root.findViewById(R.id.ll_home_feed_web_caption);
  }

  public abstract void setLiked(@Nullable Boolean liked);

  @Nullable
  public Boolean getLiked() {
    return mLiked;
  }

  public abstract void setExpanded(@Nullable Boolean expanded);

  @Nullable
  public Boolean getExpanded() {
    return mExpanded;
  }

  public abstract void setFeed(@Nullable FeedModel feed);

  @Nullable
  public FeedModel getFeed() {
    return mFeed;
  }

  /** The feed item of the row; the same variable as feed. */
  public void setItem(@Nullable FeedModel item) {
    setFeed(item);
  }

  @Nullable
  public FeedModel getItem() {
    return mFeed;
  }

  /** Shows the volume button on the row that plays the video. */
  public void setShowVolume(boolean showVolume) {
    mShowVolume = showVolume;
    if (ivHomeFeedVolume != null) {
      ivHomeFeedVolume.setVisibility(showVolume ? View.VISIBLE : View.GONE);
    }
  }

  public boolean getShowVolume() {
    return mShowVolume;
  }

  /** The mute state that the volume button shows. */
  public void setMuted(boolean muted) {
    mMuted = muted;
    if (ivHomeFeedVolume != null) {
      ivHomeFeedVolume.setSelected(muted);
    }
  }

  public boolean getMuted() {
    return mMuted;
  }
}
