/*
 * Abstract data-binding base for an audio player layout. The constructor keeps the fifteen views
 * the subclass passes in. It then looks up six more views of a downloaded-episode row by id under
 * the root, and any of these may be absent. The playing, paused, muted, favourite and live flags
 * and the current AudioClipModel are set through abstract setters. The getters read the m-prefixed
 * @Bindable fields, so a getter reports a value only after a subclass stores it in that field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import my.com.fendavel.radiox.core.models.AudioClipModel;

public abstract class AudioPlayerBinding extends ViewDataBinding {
  @Bindable
  protected my.com.fendavel.radiox.core.models.AudioClipModel mAudioClip;
  @Bindable
  protected Boolean mFavourite;
  @Bindable
  protected Boolean mLive;
  @Bindable
  protected Boolean mMuted;
  @Bindable
  protected Boolean mPaused;
  @Bindable
  protected Boolean mPlaying;
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView artwork;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView pauseButton;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView favouriteButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView replayButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout controlsLayout;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  /** Views of the downloaded-episode row, found by id. */
  public final TextView tvMyDownloadedEpisodeInfo;
  public final ImageView ivMyDownloadedPodcastRemoveFromFolder;
  public final ImageView ivMyDownloadedPodcastDeleteEpisode;
  public final View ivMyDownloadedPodcastItemRoot;
  public final ImageView ivMyDownloadedPodcastAddToFolder;
  public final ImageView ivMyDownloadedPodcastRearrange;

  /**
   * These unprefixed fields are separate from the m-prefixed ones above with the same types; the
   * getters below read only the m-prefixed ones.
   */
  @Bindable
  protected Boolean playing;

  @Bindable
  protected Boolean paused;

  @Bindable
  protected Boolean muted;

  @Bindable
  protected Boolean favourite;

  @Bindable
  protected Boolean live;

  @Bindable
  protected AudioClipModel audioClip;

  /**
   * Protected, so only a subclass creates it, and it must pass the views in exactly this parameter
   * order.
   */
  protected AudioPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ShapeableImageView artwork, ImageView playButton,
      ImageView pauseButton, RelativeLayout progressContainer, ImageView shareButton,
      ImageView favouriteButton, ImageView closeButton, ImageView replayButton,
      ProgressBar progressBar, RelativeLayout controlsLayout, RelativeLayout infoLayout,
      TextView titleText, TextView subtitleText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.artwork = artwork;
    this.playButton = playButton;
    this.pauseButton = pauseButton;
    this.progressContainer = progressContainer;
    this.shareButton = shareButton;
    this.favouriteButton = favouriteButton;
    this.closeButton = closeButton;
    this.replayButton = replayButton;
    this.progressBar = progressBar;
    this.controlsLayout = controlsLayout;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    // The lookups run after the passed-in views are stored. findViewById searches _root and its
    // descendants, so each of these six fields is null when the inflated layout lacks that id, and
    // callers need a null check before using it.
    this.tvMyDownloadedEpisodeInfo = _root.findViewById(my.com.fendavel.radiox.R.id.tv_my_downloaded_episode_info);
    this.ivMyDownloadedPodcastRemoveFromFolder = _root.findViewById(my.com.fendavel.radiox.R.id.iv_my_downloaded_podcast_remove_from_folder);
    this.ivMyDownloadedPodcastDeleteEpisode = _root.findViewById(my.com.fendavel.radiox.R.id.iv_my_downloaded_podcast_delete_episode);
    this.ivMyDownloadedPodcastItemRoot = _root.findViewById(my.com.fendavel.radiox.R.id.iv_my_downloaded_podcast_item_root);
    this.ivMyDownloadedPodcastAddToFolder = _root.findViewById(my.com.fendavel.radiox.R.id.iv_my_downloaded_podcast_add_to_folder);
    this.ivMyDownloadedPodcastRearrange = _root.findViewById(my.com.fendavel.radiox.R.id.iv_my_downloaded_podcast_rearrange);
  }

  /**
   * The flags are Boolean rather than boolean, so null is a possible value distinct from false.
   */
  public abstract void setPlaying(@Nullable Boolean playing);

  public abstract void setPaused(@Nullable Boolean paused);

  public abstract void setMuted(@Nullable Boolean muted);

  public abstract void setFavourite(@Nullable Boolean favourite);

  public abstract void setLive(@Nullable Boolean live);

  public abstract void setAudioClip(@Nullable AudioClipModel audioClip);

  /**
   * Each getter returns its m-prefixed field directly, so it yields null until a subclass assigns
   * that field.
   */
  @Nullable public AudioClipModel getAudioClip() { return mAudioClip; }
  @Nullable public Boolean getPlaying() { return mPlaying; }
  @Nullable public Boolean getPaused() { return mPaused; }
  @Nullable public Boolean getMuted() { return mMuted; }
  @Nullable public Boolean getFavourite() { return mFavourite; }
  @Nullable public Boolean getLive() { return mLive; }
}
