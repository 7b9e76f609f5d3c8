package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import de.hdodenhof.circleimageview.CircleImageView;
import my.com.fendavel.player.view.PlayerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of the layout that PlayerCardBinding binds.
 */
public abstract class ItemVideoFeedBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;
  @NonNull
  public final CircleImageView ivVideoFeedRadioStationIcon;
  @NonNull
  public final LinearLayout playerCardLinearLayout4ae;
  @NonNull
  public final PlayerView playerView;
  @NonNull
  public final RelativeLayout feedItemRelativeLayout673;
  @NonNull
  public final AspectRatioFrameLayout feedItemAspectRatioFrameLayout674;
  @NonNull
  public final TextView tvVideoFeedRadioStationName;
  @NonNull
  public final TextView tvVideoFeedPublishTime;
  @NonNull
  public final TextView tvVideoFeedCaption;
  @NonNull
  public final View coverView;
  @NonNull
  public final ViewPager2 vpVideoFeed;

  @Bindable
  protected java.lang.Boolean mVisible;

  protected ItemVideoFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView,
      CircleImageView ivVideoFeedRadioStationIcon,
      LinearLayout playerCardLinearLayout4ae,
      PlayerView playerView,
      RelativeLayout feedItemRelativeLayout673,
      AspectRatioFrameLayout feedItemAspectRatioFrameLayout674,
      TextView tvVideoFeedRadioStationName,
      TextView tvVideoFeedPublishTime,
      TextView tvVideoFeedCaption,
      View coverView,
      ViewPager2 vpVideoFeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.ivVideoFeedRadioStationIcon = ivVideoFeedRadioStationIcon;
    this.playerCardLinearLayout4ae = playerCardLinearLayout4ae;
    this.playerView = playerView;
    this.feedItemRelativeLayout673 = feedItemRelativeLayout673;
    this.feedItemAspectRatioFrameLayout674 = feedItemAspectRatioFrameLayout674;
    this.tvVideoFeedRadioStationName = tvVideoFeedRadioStationName;
    this.tvVideoFeedPublishTime = tvVideoFeedPublishTime;
    this.tvVideoFeedCaption = tvVideoFeedCaption;
    this.coverView = coverView;
    this.vpVideoFeed = vpVideoFeed;
  }

  public abstract void setVisible(@Nullable java.lang.Boolean visible);

  @Nullable
  public java.lang.Boolean getVisible() {
    return mVisible;
  }
}
