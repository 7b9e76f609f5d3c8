/*
 * Abstract data-binding base for an audio-clip layout. It keeps final references to ten views
 * handed in by a concrete subclass: four icons, a progress bar, three layouts and two text views.
 * It also declares setAudioClip, through which the layout receives an AudioClipModel. The
 * @Bindable model fields are protected, so the subclass can store the value it is given.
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

public abstract class AudioClipBinding3 extends ViewDataBinding {
  @Bindable
  protected my.com.fendavel.radiox.core.models.AudioClipModel mAudioClip;
  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  protected AudioClipModel audioClip;

  protected AudioClipBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView playIcon, ImageView pauseIcon, ImageView closeIcon, ImageView shareIcon,
      LinearLayout controlsLayout, ProgressBar progressBar, RelativeLayout contentLayout,
      FrameLayout overlayLayout, TextView titleText, TextView subtitleText) {
    // The superclass call must come first; _localFieldCount tells ViewDataBinding how many
    // observable local fields this layout tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.playIcon = playIcon;
    this.pauseIcon = pauseIcon;
    this.closeIcon = closeIcon;
    this.shareIcon = shareIcon;
    this.controlsLayout = controlsLayout;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.overlayLayout = overlayLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * The parameter is nullable, so an implementation has to handle the case where no clip is set.
   */
  public abstract void setAudioClip(@Nullable AudioClipModel audioClip);
}
