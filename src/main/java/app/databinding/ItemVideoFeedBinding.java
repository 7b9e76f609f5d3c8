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
  public final CircleImageView playerCardCircleImageView3f4;
  @NonNull
  public final LinearLayout playerCardLinearLayout4ae;
  @NonNull
  public final PlayerView playerView;
  @NonNull
  public final RelativeLayout feedItemRelativeLayout673;
  @NonNull
  public final AspectRatioFrameLayout feedItemAspectRatioFrameLayout674;
  @NonNull
  public final TextView playerCardTextView907;
  @NonNull
  public final TextView playerCardTextView908;
  @NonNull
  public final TextView playerCardTextView909;
  @NonNull
  public final View coverView;
  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected java.lang.Boolean mVisible;

  protected ItemVideoFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView,
      CircleImageView playerCardCircleImageView3f4,
      LinearLayout playerCardLinearLayout4ae,
      PlayerView playerView,
      RelativeLayout feedItemRelativeLayout673,
      AspectRatioFrameLayout feedItemAspectRatioFrameLayout674,
      TextView playerCardTextView907,
      TextView playerCardTextView908,
      TextView playerCardTextView909,
      View coverView,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.playerCardCircleImageView3f4 = playerCardCircleImageView3f4;
    this.playerCardLinearLayout4ae = playerCardLinearLayout4ae;
    this.playerView = playerView;
    this.feedItemRelativeLayout673 = feedItemRelativeLayout673;
    this.feedItemAspectRatioFrameLayout674 = feedItemAspectRatioFrameLayout674;
    this.playerCardTextView907 = playerCardTextView907;
    this.playerCardTextView908 = playerCardTextView908;
    this.playerCardTextView909 = playerCardTextView909;
    this.coverView = coverView;
    this.viewPager = viewPager;
  }

  public abstract void setVisible(@Nullable java.lang.Boolean visible);

  @Nullable
  public java.lang.Boolean getVisible() {
    return mVisible;
  }
}
