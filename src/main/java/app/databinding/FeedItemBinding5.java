/*
 * Abstract data binding for a feed item view: a cover image, an icon, a title and subtitle block,
 * a badge slot and the FeedModel the item shows. It has no inflate method, so instances come from
 * the data binding framework, and the concrete subclass supplies setFeed.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.android.shared.commons.views.AspectAwareImageView;
import my.com.fendavel.radiox.core.models.FeedModel;

public abstract class FeedItemBinding5 extends ViewDataBinding {
  @NonNull
  public final AspectAwareImageView coverImage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final FrameLayout badgeContainer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @Bindable
  protected FeedModel feed;

  protected FeedItemBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      AspectAwareImageView coverImage, ImageView icon, LinearLayout textContainer,
      FrameLayout badgeContainer, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.icon = icon;
    this.textContainer = textContainer;
    this.badgeContainer = badgeContainer;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setFeed(@Nullable FeedModel feed);
}
