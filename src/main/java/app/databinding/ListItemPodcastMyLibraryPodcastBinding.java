/*
 * Holds the views of a podcast row: artwork, title, two subtitle lines, a date, three action icons
 * and their layouts. It also holds bindable flags and the PodcastModel shown in the row. The
 * constructor stores views its caller located. Setters for the play, download, share and favourite
 * flags and for the podcast are left to a subclass, and the getters here read back whatever those
 * setters stored. onFieldChange refuses every field change.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import my.com.fendavel.radiox.core.models.PodcastModel;

public abstract class ListItemPodcastMyLibraryPodcastBinding extends ViewDataBinding {
  /**
   * Protected so a subclass can read and write them. This class declares no accessor for these
   * four flags.
   */
  @Bindable
  protected Boolean showBadge;
  @Bindable
  protected Boolean showCover;
  @Bindable
  protected Boolean showFavorite;
  @Bindable
  protected Boolean showShare;
  @NonNull
  public final ConstraintLayout ivMyLibraryPodcastItemRoot;

  @NonNull
  public final ShapeableImageView artworkImage;

  @NonNull
  public final ImageView ivMyLibraryPodcastRemoveFromFolder;

  @NonNull
  public final RelativeLayout infoContainer;

  @NonNull
  public final ImageView ivMyLibraryPodcastAddToFolder;

  @NonNull
  public final ImageView ivMyLibraryPodcastRearrange;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView subtitleText2;

  @NonNull
  public final TextView dateText;

  /**
   * Filled by the abstract setters below. Each starts null.
   */
  @Bindable
  protected Boolean playEnabled;

  @Bindable
  protected Boolean downloadEnabled;

  @Bindable
  protected Boolean shareEnabled;

  @Bindable
  protected Boolean favouriteEnabled;

  @Bindable
  protected PodcastModel podcast;

  protected ListItemPodcastMyLibraryPodcastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ivMyLibraryPodcastItemRoot, ShapeableImageView artworkImage, ImageView ivMyLibraryPodcastRemoveFromFolder,
      RelativeLayout infoContainer, ImageView ivMyLibraryPodcastAddToFolder, ImageView ivMyLibraryPodcastRearrange,
      LinearLayout actionsLayout, RelativeLayout contentLayout, RelativeLayout footerLayout,
      TextView titleText, TextView subtitleText, TextView subtitleText2, TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMyLibraryPodcastItemRoot = ivMyLibraryPodcastItemRoot;
    this.artworkImage = artworkImage;
    this.ivMyLibraryPodcastRemoveFromFolder = ivMyLibraryPodcastRemoveFromFolder;
    this.infoContainer = infoContainer;
    this.ivMyLibraryPodcastAddToFolder = ivMyLibraryPodcastAddToFolder;
    this.ivMyLibraryPodcastRearrange = ivMyLibraryPodcastRearrange;
    this.actionsLayout = actionsLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.subtitleText2 = subtitleText2;
    this.dateText = dateText;
  }

  public abstract void setPlayEnabled(@Nullable Boolean playEnabled);

  public abstract void setDownloadEnabled(@Nullable Boolean downloadEnabled);

  public abstract void setShareEnabled(@Nullable Boolean shareEnabled);

  public abstract void setFavouriteEnabled(@Nullable Boolean favouriteEnabled);

  public abstract void setPodcast(@Nullable PodcastModel podcast);

  /**
   * Returns the stored Boolean without unboxing. Null means the flag was never set or was set to
   * null, so callers that unbox it must check for null first.
   */
  @Nullable
  public Boolean getPlayEnabled() {
    return playEnabled;
  }

  @Nullable
  public Boolean getDownloadEnabled() {
    return downloadEnabled;
  }

  @Nullable
  public Boolean getShareEnabled() {
    return shareEnabled;
  }

  @Nullable
  public Boolean getFavouriteEnabled() {
    return favouriteEnabled;
  }

  /**
   * Returns the same PodcastModel reference last stored by setPodcast, or null before that.
   */
  @Nullable
  public PodcastModel getPodcast() {
    return podcast;
  }

  /**
   * Returning false tells ViewDataBinding that no rebind is needed for any field change.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound here.
    return false;
  }
}
