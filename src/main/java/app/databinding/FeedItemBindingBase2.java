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
  public final android.widget.FrameLayout feedItemFrameLayout257;
  @NonNull
  public final android.widget.FrameLayout feedItemFrameLayout258;
  @NonNull
  public final android.widget.ImageView feedItemImageView3ef;
  @NonNull
  public final android.widget.ImageView feedItemImageView3f0;
  @NonNull
  public final android.widget.ImageView feedItemImageView3f1;
  @NonNull
  public final android.widget.ImageView likeIcon;
  @NonNull
  public final android.widget.ImageView feedItemImageView3f3;
  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
  @NonNull
  public final android.widget.ImageView feedItemImageView3f5;
  @NonNull
  public final android.widget.ImageView feedItemImageView3f6;
  @NonNull
  public final android.widget.LinearLayout feedItemLinearLayout4b2;
  @NonNull
  public final android.widget.ProgressBar progressBar5;
  @NonNull
  public final my.com.fendavel.player.view.PlayerView feedItemPlayerView5a4;
  @NonNull
  public final android.widget.RelativeLayout feedItemRelativeLayout671;
  @NonNull
  public final android.widget.RelativeLayout feedItemRelativeLayout672;
  @NonNull
  public final android.widget.RelativeLayout feedItemRelativeLayout673;
  @NonNull
  public final com.google.android.exoplayer2.ui.AspectRatioFrameLayout feedItemAspectRatioFrameLayout674;
  @NonNull
  public final android.widget.RelativeLayout captionContainer;
  @NonNull
  public final android.widget.TextView container5;
  @NonNull
  public final android.widget.TextView firstTextView;
  @NonNull
  public final android.widget.TextView feedItemTextView901;
  @NonNull
  public final android.widget.TextView captionTitle;
  @NonNull
  public final android.widget.TextView captionText;
  @NonNull
  public final android.widget.TextView feedItemTextView905;
  @NonNull
  public final android.widget.TextView title;
  @NonNull
  public final android.widget.TextView date;
  @NonNull
  public final android.view.View upIconContainer;
  @NonNull
  public final android.view.View firstDivider;
  @NonNull
  public final android.view.View feedItemView93b;
  @NonNull
  public final android.view.View feedItemView93c;

  protected FeedItemBindingBase2(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView feedCard,
      android.widget.FrameLayout feedItemFrameLayout257,
      android.widget.FrameLayout feedItemFrameLayout258,
      android.widget.ImageView feedItemImageView3ef,
      android.widget.ImageView feedItemImageView3f0,
      android.widget.ImageView feedItemImageView3f1,
      android.widget.ImageView likeIcon,
      android.widget.ImageView feedItemImageView3f3,
      de.hdodenhof.circleimageview.CircleImageView avatarImage,
      android.widget.ImageView feedItemImageView3f5,
      android.widget.ImageView feedItemImageView3f6,
      android.widget.LinearLayout feedItemLinearLayout4b2,
      android.widget.ProgressBar progressBar5,
      my.com.fendavel.player.view.PlayerView feedItemPlayerView5a4,
      android.widget.RelativeLayout feedItemRelativeLayout671,
      android.widget.RelativeLayout feedItemRelativeLayout672,
      android.widget.RelativeLayout feedItemRelativeLayout673,
      com.google.android.exoplayer2.ui.AspectRatioFrameLayout feedItemAspectRatioFrameLayout674,
      android.widget.RelativeLayout captionContainer,
      android.widget.TextView container5,
      android.widget.TextView firstTextView,
      android.widget.TextView feedItemTextView901,
      android.widget.TextView captionTitle,
      android.widget.TextView captionText,
      android.widget.TextView feedItemTextView905,
      android.widget.TextView title,
      android.widget.TextView date,
      android.view.View upIconContainer,
      android.view.View firstDivider,
      android.view.View feedItemView93b,
      android.view.View feedItemView93c) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedCard = feedCard;
    this.feedItemFrameLayout257 = feedItemFrameLayout257;
    this.feedItemFrameLayout258 = feedItemFrameLayout258;
    this.feedItemImageView3ef = feedItemImageView3ef;
    this.feedItemImageView3f0 = feedItemImageView3f0;
    this.feedItemImageView3f1 = feedItemImageView3f1;
    this.likeIcon = likeIcon;
    this.feedItemImageView3f3 = feedItemImageView3f3;
    this.avatarImage = avatarImage;
    this.feedItemImageView3f5 = feedItemImageView3f5;
    this.feedItemImageView3f6 = feedItemImageView3f6;
    this.feedItemLinearLayout4b2 = feedItemLinearLayout4b2;
    this.progressBar5 = progressBar5;
    this.feedItemPlayerView5a4 = feedItemPlayerView5a4;
    this.feedItemRelativeLayout671 = feedItemRelativeLayout671;
    this.feedItemRelativeLayout672 = feedItemRelativeLayout672;
    this.feedItemRelativeLayout673 = feedItemRelativeLayout673;
    this.feedItemAspectRatioFrameLayout674 = feedItemAspectRatioFrameLayout674;
    this.captionContainer = captionContainer;
    this.container5 = container5;
    this.firstTextView = firstTextView;
    this.feedItemTextView901 = feedItemTextView901;
    this.captionTitle = captionTitle;
    this.captionText = captionText;
    this.feedItemTextView905 = feedItemTextView905;
    this.title = title;
    this.date = date;
    this.upIconContainer = upIconContainer;
    this.firstDivider = firstDivider;
    this.feedItemView93b = feedItemView93b;
    this.feedItemView93c = feedItemView93c;
  }

  public abstract void setFeedModel(@Nullable my.com.fendavel.radiox.core.models.FeedModel FeedModel);
  public abstract void setShowActions(@Nullable java.lang.Boolean showActions);
  public abstract void setShowVideo(@Nullable java.lang.Boolean showVideo);
}
