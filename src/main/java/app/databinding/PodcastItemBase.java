package app.databinding;

import android.view.View;
import android.graphics.drawable.Drawable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import my.com.fendavel.radiox.R;
import my.com.fendavel.radiox.core.models.PodcastModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that PodcastItemBinding binds.
 */
public abstract class PodcastItemBase extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout favorite;
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView podcast;
  @NonNull
  public final android.widget.ImageView coverImage;
  @NonNull
  public final android.widget.LinearLayout categoryText;
  @NonNull
  public final android.widget.RelativeLayout episodesText;
  @NonNull
  public final android.widget.RelativeLayout titleText;
  @NonNull
  public final android.widget.TextView favoriteIcon;
  @NonNull
  public final android.widget.TextView containerLayout;
  @NonNull
  public final android.widget.TextView view4;
  @NonNull
  public final android.widget.TextView view3;

  protected PodcastItemBase(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout favorite,
      com.google.android.material.imageview.ShapeableImageView podcast,
      android.widget.ImageView coverImage,
      android.widget.LinearLayout categoryText,
      android.widget.RelativeLayout episodesText,
      android.widget.RelativeLayout titleText,
      android.widget.TextView favoriteIcon,
      android.widget.TextView containerLayout,
      android.widget.TextView view4,
      android.widget.TextView view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favorite = favorite;
    this.podcast = podcast;
    this.coverImage = coverImage;
    this.categoryText = categoryText;
    this.episodesText = episodesText;
    this.titleText = titleText;
    this.favoriteIcon = favoriteIcon;
    this.containerLayout = containerLayout;
    this.view4 = view4;
    this.view3 = view3;
  }

  public abstract void setFavorite(@Nullable Boolean favorite);
  public abstract void setPodcast(@Nullable PodcastModel podcast);
}
