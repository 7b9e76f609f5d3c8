/*
 * Holds the views of the fragment_video_player layout. The constructor takes each view already
 * located and stores it in a public final field, and two inflate overloads create an instance from
 * the layout. No variables or setters are declared, so callers use the binding only to reach views
 * such as playerView, viewPager and the included controls.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import my.com.fendavel.player.view.PlayerView;
import my.com.fendavel.radiox.R;

public abstract class VideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final CardView firstCardView;

  @NonNull
  public final CardView secondCardView;

  @NonNull
  public final CardView thirdCardView;

  @NonNull
  public final FrameLayout firstFrameLayout;

  @NonNull
  public final FrameLayout secondFrameLayout;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final ImageView fourthImageView;

  @NonNull
  public final ImageView fifthImageView;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  /**
   * This is the binding for an included layout, so the included views are reached through it
   * rather than directly.
   */
  @NonNull
  public final ToolbarBinding controlsBinding;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The parameter order differs from the field order: controlsBinding comes mid-list, and
   * viewPager sits between the first and second dividers. A subclass must therefore match
   * positions exactly. Same-typed views, such as the three dividers or the five image views, would
   * still compile if swapped but would end up in the wrong fields.
   */
  protected VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView firstCardView, CardView secondCardView, CardView thirdCardView,
      FrameLayout firstFrameLayout, FrameLayout secondFrameLayout, ImageView firstImageView,
      ImageView secondImageView, ImageView thirdImageView, ImageView fourthImageView,
      ImageView fifthImageView, ToolbarBinding controlsBinding, LinearLayout firstLinearLayout,
      LinearLayout secondLinearLayout, ProgressBar progressBar, PlayerView playerView,
      TextView firstTextView, TextView secondTextView, View firstDivider, ViewPager2 viewPager,
      View secondDivider, View thirdDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCardView = firstCardView;
    this.secondCardView = secondCardView;
    this.thirdCardView = thirdCardView;
    this.firstFrameLayout = firstFrameLayout;
    this.secondFrameLayout = secondFrameLayout;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.fourthImageView = fourthImageView;
    this.fifthImageView = fifthImageView;
    this.controlsBinding = controlsBinding;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.progressBar = progressBar;
    this.playerView = playerView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.firstDivider = firstDivider;
    this.viewPager = viewPager;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attach false, so the returned root is not in any hierarchy and
    // the caller must add it. The binding class returned is the one the data-binding mapper
    // registers for fragment_video_player.
    return ViewDataBinding.<VideoPlayerBinding>inflateInternal(inflater, R.layout.fragment_video_player, null, false, component);
  }
}
