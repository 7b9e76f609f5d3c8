/*
 * Binds an audio thumbnail made of an animated GIF view, a shaped artwork image, a container
 * layout and an overlay frame to two bindable values: whether the clip is playing and the
 * AudioClipModel itself. The constructor stores the four views after ViewDataBinding is set up,
 * and the abstract setters leave it to a subclass to turn those values into view state.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import my.com.fendavel.radiox.core.models.AudioClipModel;

import pl.droidsonroids.gif.GifImageView;

public abstract class AudioThumbnailBinding extends ViewDataBinding {
  @NonNull
  public final GifImageView animatedThumbnail;

  @NonNull
  public final ShapeableImageView artworkImage;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final FrameLayout overlayFrame;

  /**
   * A boxed Boolean, so it can be null as well as true or false.
   */
  @Bindable
  protected Boolean playing;

  @Bindable
  protected AudioClipModel audioClip;

  protected AudioThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GifImageView animatedThumbnail, ShapeableImageView artworkImage, RelativeLayout containerLayout,
      FrameLayout overlayFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animatedThumbnail = animatedThumbnail;
    this.artworkImage = artworkImage;
    this.containerLayout = containerLayout;
    this.overlayFrame = overlayFrame;
  }

  public abstract void setPlaying(@Nullable Boolean playing);

  public abstract void setAudioClip(@Nullable AudioClipModel audioClip);
}
