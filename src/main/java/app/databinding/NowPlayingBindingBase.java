package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that NowPlayingBinding binds.
 */
public abstract class NowPlayingBindingBase extends ViewDataBinding {
  @Bindable
  protected my.com.fendavel.radiox.core.apis.radioactive.models.Playout playout;
  @Bindable
  protected java.lang.String subtitle;
  @NonNull
  public final android.widget.ImageView nowPlayingImageView3d7;
  @NonNull
  public final android.widget.ImageView likeButton;
  @NonNull
  public final android.widget.RelativeLayout nowPlayingRelativeLayout65e;
  @NonNull
  public final android.widget.TextView subtitleText;
  @NonNull
  public final android.widget.TextView title;
  @NonNull
  public final android.widget.TextView titlePlayer;

  protected NowPlayingBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView nowPlayingImageView3d7,
      android.widget.ImageView likeButton,
      android.widget.RelativeLayout nowPlayingRelativeLayout65e,
      android.widget.TextView subtitleText,
      android.widget.TextView title,
      android.widget.TextView titlePlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nowPlayingImageView3d7 = nowPlayingImageView3d7;
    this.likeButton = likeButton;
    this.nowPlayingRelativeLayout65e = nowPlayingRelativeLayout65e;
    this.subtitleText = subtitleText;
    this.title = title;
    this.titlePlayer = titlePlayer;
  }

  public abstract void setPlayout(@Nullable my.com.fendavel.radiox.core.apis.radioactive.models.Playout Playout);
  public abstract void setSubtitle(@Nullable java.lang.String subtitle);
}
