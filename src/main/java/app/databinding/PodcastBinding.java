package app.databinding;

import android.view.View;
import my.com.fendavel.radiox.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that PodcastItemBinding4 binds.
 */
public abstract class PodcastBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView podcastImage;
  @NonNull
  public final android.widget.ImageView followImage;
  @NonNull
  public final android.widget.LinearLayout infoLayout;
  @NonNull
  public final android.widget.LinearLayout podcastLayout;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout imagesSeparator;
  @NonNull
  public final android.widget.FrameLayout nativeAdContainer;
  @NonNull
  public final android.widget.TextView episodeCountText;
  @NonNull
  public final android.widget.TextView episodeLabelText;
  @NonNull
  public final android.widget.TextView categoryText;
  @NonNull
  public final android.widget.TextView titleText;

  @Bindable
  protected my.com.fendavel.radiox.core.models.PodcastModel podcast;

  protected PodcastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView podcastImage,
      android.widget.ImageView followImage,
      android.widget.LinearLayout infoLayout,
      android.widget.LinearLayout podcastLayout,
      androidx.constraintlayout.widget.ConstraintLayout imagesSeparator,
      android.widget.FrameLayout nativeAdContainer,
      android.widget.TextView episodeCountText,
      android.widget.TextView episodeLabelText,
      android.widget.TextView categoryText,
      android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.podcastImage = podcastImage;
    this.followImage = followImage;
    this.infoLayout = infoLayout;
    this.podcastLayout = podcastLayout;
    this.imagesSeparator = imagesSeparator;
    this.nativeAdContainer = nativeAdContainer;
    this.episodeCountText = episodeCountText;
    this.episodeLabelText = episodeLabelText;
    this.categoryText = categoryText;
    this.titleText = titleText;
  }

  public abstract void setPodcast(@Nullable my.com.fendavel.radiox.core.models.PodcastModel podcast);
}
