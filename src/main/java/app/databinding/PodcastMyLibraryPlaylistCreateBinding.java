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
public abstract class PodcastMyLibraryPlaylistCreateBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout coverLayout;
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView coverImage;
  @NonNull
  public final android.widget.ImageView ivAddToFolder;
  @NonNull
  public final android.widget.LinearLayout footerLayout;
  @NonNull
  public final android.widget.RelativeLayout viewProgressContainer;
  @NonNull
  public final android.widget.RelativeLayout rootView;
  @NonNull
  public final android.widget.TextView categoryText;
  @NonNull
  public final android.widget.TextView labelText;
  @NonNull
  public final android.widget.TextView episodesText;
  @NonNull
  public final android.widget.TextView titleText;

  @Bindable
  protected Boolean selected;
  @Bindable
  protected PodcastModel podcast;

  protected PodcastMyLibraryPlaylistCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout coverLayout,
      com.google.android.material.imageview.ShapeableImageView coverImage,
      android.widget.ImageView ivAddToFolder,
      android.widget.LinearLayout footerLayout,
      android.widget.RelativeLayout viewProgressContainer,
      android.widget.RelativeLayout rootView,
      android.widget.TextView categoryText,
      android.widget.TextView labelText,
      android.widget.TextView episodesText,
      android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverLayout = coverLayout;
    this.coverImage = coverImage;
    this.ivAddToFolder = ivAddToFolder;
    this.footerLayout = footerLayout;
    this.viewProgressContainer = viewProgressContainer;
    this.rootView = rootView;
    this.categoryText = categoryText;
    this.labelText = labelText;
    this.episodesText = episodesText;
    this.titleText = titleText;
  }

  public abstract void setSelected(@Nullable Boolean selected);
  public abstract void setPodcast(@Nullable PodcastModel podcast);

  @Nullable
  public Boolean getSelected() {
    return selected;
  }

  @Nullable
  public PodcastModel getPodcast() {
    return podcast;
  }
}
