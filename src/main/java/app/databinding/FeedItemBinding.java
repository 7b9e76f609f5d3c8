/*
 * Abstract data binding for a feed card layout that exposes its views as final fields and holds
 * one bindable MutableFeedModel. A concrete subclass passes the located views to the constructor
 * and implements setFeed.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.radiox.core.models.MutableFeedModel;

public abstract class FeedItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Current feed model, written from outside only through setFeed; it may be null, since setFeed
   * accepts null.
   */
  @Bindable
  protected MutableFeedModel mFeed;

  /**
   * Hands root and local field count to ViewDataBinding, then only assigns fields; the caller must
   * pass views that belong to this layout.
   */
  protected FeedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ImageView image, LinearLayout container, RelativeLayout header,
      FrameLayout frame, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.container = container;
    this.header = header;
    this.frame = frame;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setFeed(@Nullable MutableFeedModel feed);
}
