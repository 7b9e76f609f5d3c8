package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.content.res.AppCompatResources;
import my.com.fendavel.android.shared.commons.views.FixedAspectRatioFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import my.com.fendavel.radiox.R;

/**
 * Views of the layout that PlayerControlsBinding2 binds.
 */
public abstract class PlayerBindingBase extends ViewDataBinding {
  @NonNull
  public final FixedAspectRatioFrameLayout coverArtFrame;

  @NonNull
  public final FrameLayout castContainer;

  @NonNull
  public final FrameLayout backgroundView;

  @NonNull
  public final ImageView ibCloseButton;

  @NonNull
  public final ImageView ibForward10Button;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView ibNextButton;

  @NonNull
  public final ImageView ibPauseButton;

  @NonNull
  public final ImageView ibPlayButton;

  @NonNull
  public final ImageView ibPreviousButton;

  @NonNull
  public final ImageView ibRewind10Button;

  @NonNull
  public final ImageView ivCoverArt;

  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView ivPodcastPlayerCastButton;

  @NonNull
  public final ImageView ivPodcastPlayerCommentsButton;

  @NonNull
  public final ImageView ivPodcastPlayerOverflowButton;

  @NonNull
  public final ImageView ivPodcastPlayerPlaylistButton;

  @NonNull
  public final ImageView ivPodcastPlayerShare;

  @Nullable
  public final ToolbarBinding layoutCast;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final LinearLayout seekLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RelativeLayout castLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView artistNameText;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView songNameText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected Boolean playing;

  @Bindable
  protected Boolean loading;

  protected PlayerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FixedAspectRatioFrameLayout coverArtFrame,
      FrameLayout castContainer,
      FrameLayout backgroundView,
      ImageView ibCloseButton,
      ImageView ibForward10Button,
      ImageView playButton,
      ImageView ibNextButton,
      ImageView ibPauseButton,
      ImageView ibPlayButton,
      ImageView ibPreviousButton,
      ImageView ibRewind10Button,
      ImageView ivCoverArt,
      ImageView rootView,
      ImageView ivPodcastPlayerCastButton,
      ImageView ivPodcastPlayerCommentsButton,
      ImageView ivPodcastPlayerOverflowButton,
      ImageView ivPodcastPlayerPlaylistButton,
      ImageView ivPodcastPlayerShare,
      ToolbarBinding layoutCast,
      LinearLayout controlsLayout,
      LinearLayout seekLayout,
      LinearLayout infoLayout,
      ProgressBar progressIndicator,
      RelativeLayout castLayout,
      RelativeLayout headerLayout,
      SeekBar seekBar,
      TextView artistNameText,
      TextView currentTimeText,
      TextView durationText,
      TextView songNameText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverArtFrame = coverArtFrame;
    this.castContainer = castContainer;
    this.backgroundView = backgroundView;
    this.ibCloseButton = ibCloseButton;
    this.ibForward10Button = ibForward10Button;
    this.playButton = playButton;
    this.ibNextButton = ibNextButton;
    this.ibPauseButton = ibPauseButton;
    this.ibPlayButton = ibPlayButton;
    this.ibPreviousButton = ibPreviousButton;
    this.ibRewind10Button = ibRewind10Button;
    this.ivCoverArt = ivCoverArt;
    this.rootView = rootView;
    this.ivPodcastPlayerCastButton = ivPodcastPlayerCastButton;
    this.ivPodcastPlayerCommentsButton = ivPodcastPlayerCommentsButton;
    this.ivPodcastPlayerOverflowButton = ivPodcastPlayerOverflowButton;
    this.ivPodcastPlayerPlaylistButton = ivPodcastPlayerPlaylistButton;
    this.ivPodcastPlayerShare = ivPodcastPlayerShare;
    this.layoutCast = layoutCast;
    this.controlsLayout = controlsLayout;
    this.seekLayout = seekLayout;
    this.infoLayout = infoLayout;
    this.progressIndicator = progressIndicator;
    this.castLayout = castLayout;
    this.headerLayout = headerLayout;
    this.seekBar = seekBar;
    this.artistNameText = artistNameText;
    this.currentTimeText = currentTimeText;
    this.durationText = durationText;
    this.songNameText = songNameText;
    this.titleText = titleText;
  }

  /**
   * Inflates fragment_podcast_player, the layout the mapper binds to this class.
   */
  @NonNull
  public static PlayerBindingBase inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PlayerBindingBase>inflateInternal(inflater, R.layout.fragment_podcast_player, null, false, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setLoading(@Nullable Boolean loading);
  public abstract void setPlaying(@Nullable Boolean playing);
}
