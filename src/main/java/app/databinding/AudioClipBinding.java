package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import my.com.fendavel.radiox.core.models.AudioClipModel;

/**
 * Base for layouts that show an AudioClipModel. Its four views are fixed and non-null from
 * construction, and subclasses implement setAudioClip.
 */
public abstract class AudioClipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final TextView title;

  /**
   * Stores the value passed to setAudioClip, which may be null.
   */
  @Bindable
  protected AudioClipModel mAudioClip;

  /**
   * Subclasses must pass the views in exactly this order.
   */
  protected AudioClipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, ConstraintLayout root, LinearProgressIndicator progress, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.root = root;
    this.progress = progress;
    this.title = title;
  }

  public abstract void setAudioClip(@Nullable AudioClipModel audioClip);
}
