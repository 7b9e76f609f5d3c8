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
  public final android.widget.ImageView followImage;
  @NonNull
  public final android.widget.ImageView podcastLayout;
  @NonNull
  public final android.widget.LinearLayout episodeCountText;
  @NonNull
  public final android.widget.LinearLayout episodeLabelText;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout categoryText;
  @NonNull
  public final android.widget.FrameLayout titleText;
  @NonNull
  public final android.widget.TextView podcast;
  @NonNull
  public final android.widget.TextView view4;
  @NonNull
  public final android.widget.TextView view1;
  @NonNull
  public final android.widget.TextView view2;

  protected PodcastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView followImage,
      android.widget.ImageView podcastLayout,
      android.widget.LinearLayout episodeCountText,
      android.widget.LinearLayout episodeLabelText,
      androidx.constraintlayout.widget.ConstraintLayout categoryText,
      android.widget.FrameLayout titleText,
      android.widget.TextView podcast,
      android.widget.TextView view4,
      android.widget.TextView view1,
      android.widget.TextView view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followImage = followImage;
    this.podcastLayout = podcastLayout;
    this.episodeCountText = episodeCountText;
    this.episodeLabelText = episodeLabelText;
    this.categoryText = categoryText;
    this.titleText = titleText;
    this.podcast = podcast;
    this.view4 = view4;
    this.view1 = view1;
    this.view2 = view2;
  }

  public abstract void setPodcast(@Nullable my.com.fendavel.radiox.core.models.PodcastModel podcast);
}
