/*
 * Declares the base binding for a podcast highlight item. It holds a thumbnail image and a frame
 * container passed in by a subclass and leaves setHighlight to that subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastHighlight;

public abstract class PodcastHighlightBinding extends ViewDataBinding {
  @Bindable
  protected PodcastHighlight mHighlight;
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final FrameLayout container;

  @Bindable
  protected PodcastHighlight highlight;

  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding, which sizes its tracking of
   * observed fields with it.
   */
  protected PodcastHighlightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.container = container;
  }

  public abstract void setHighlight(@Nullable PodcastHighlight highlight);
}
