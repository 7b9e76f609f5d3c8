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
  public final androidx.constraintlayout.widget.ConstraintLayout coverLayout;
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView coverImage;
  @NonNull
  public final android.widget.ImageView favoriteIcon;
  @NonNull
  public final android.widget.LinearLayout footerLayout;
  @NonNull
  public final android.widget.RelativeLayout viewProgressContainer;
  @NonNull
  public final android.widget.RelativeLayout containerLayout;
  @NonNull
  public final android.widget.TextView categoryText;
  @NonNull
  public final android.widget.TextView labelText;
  @NonNull
  public final android.widget.TextView episodesText;
  @NonNull
  public final android.widget.TextView titleText;

  @Bindable
  protected Boolean favorite;
  @Bindable
  protected PodcastModel podcast;

  protected PodcastItemBase(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout coverLayout,
      com.google.android.material.imageview.ShapeableImageView coverImage,
      android.widget.ImageView favoriteIcon,
      android.widget.LinearLayout footerLayout,
      android.widget.RelativeLayout viewProgressContainer,
      android.widget.RelativeLayout containerLayout,
      android.widget.TextView categoryText,
      android.widget.TextView labelText,
      android.widget.TextView episodesText,
      android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverLayout = coverLayout;
    this.coverImage = coverImage;
    this.favoriteIcon = favoriteIcon;
    this.footerLayout = footerLayout;
    this.viewProgressContainer = viewProgressContainer;
    this.containerLayout = containerLayout;
    this.categoryText = categoryText;
    this.labelText = labelText;
    this.episodesText = episodesText;
    this.titleText = titleText;
  }

  public abstract void setFavorite(@Nullable Boolean favorite);
  public abstract void setPodcast(@Nullable PodcastModel podcast);
}
