/*
 * Holds direct references to the views of an audio clip player layout (artwork, transport
 * controls, two progress bars, title and duration text) together with two bindable values, a title
 * string and an AudioClipModel. The constructor only passes the binding component, root view and
 * local field count to ViewDataBinding and stores each view reference as given, with no lookup or
 * checks of its own. How title and audioClip reach the views is left to the subclass that
 * implements the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.radiox.core.models.AudioClipModel;

public abstract class AudioClipPlayerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout artworkFrame;

  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final ImageView artworkImage;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ProgressBar seekBar;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView durationText;

  @Bindable
  protected String title;

  @Bindable
  protected AudioClipModel audioClip;

  protected AudioClipPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout artworkFrame, FrameLayout progressFrame, ImageView artworkImage,
      ImageView playIcon, LinearLayout controlsLayout, ImageView nextButton,
      ImageView previousButton, ImageView shareButton, ImageView favoriteButton,
      ImageView downloadButton, LinearLayout infoLayout, ProgressBar loadingBar,
      ProgressBar seekBar, RelativeLayout rootLayout, TextView titleText, TextView durationText) {
    // Java requires the superclass call first, and _localFieldCount tells ViewDataBinding how many
    // observable fields it has to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.artworkFrame = artworkFrame;
    this.progressFrame = progressFrame;
    this.artworkImage = artworkImage;
    this.playIcon = playIcon;
    this.controlsLayout = controlsLayout;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.shareButton = shareButton;
    this.favoriteButton = favoriteButton;
    this.downloadButton = downloadButton;
    this.infoLayout = infoLayout;
    this.loadingBar = loadingBar;
    this.seekBar = seekBar;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.durationText = durationText;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setAudioClip(@Nullable AudioClipModel audioClip);
}
