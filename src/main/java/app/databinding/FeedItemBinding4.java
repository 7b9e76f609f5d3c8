/*
 * Declares the ten views of a feed item card and two bindable MutableFeedModel fields, mFeed and
 * feed. A concrete subclass passes the views in through the protected constructor and implements
 * setFeed, which decides which of those fields receives the model.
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

public abstract class FeedItemBinding4 extends ViewDataBinding {
  @Bindable
  protected my.com.fendavel.radiox.core.models.MutableFeedModel mFeed;

    @NonNull
    public final CardView cardView;

    @Bindable
    protected MutableFeedModel feed;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final FrameLayout thumbnailFrame;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final TextView titleView;

    /**
     * The parameter is nullable, so implementations must accept a cleared feed.
     */
    public abstract void setFeed(@Nullable MutableFeedModel feedModel);

    /**
     * Arguments arrive in layout order, not declaration order: cardView, thumbnailFrame,
     * thumbnail, playIcon, infoLayout, actionLayout, rootLayout, overlayFrame, titleView,
     * subtitleView; swapping two of the same type compiles but binds the wrong view.
     */
    protected FeedItemBinding4(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView2, FrameLayout thumbnailFrame2, ImageView thumbnail2, ImageView playIcon2, LinearLayout infoLayout2, LinearLayout actionLayout2, RelativeLayout rootLayout2, FrameLayout overlayFrame2, TextView titleView2, TextView subtitleView2) {
        // The local field count goes to the base class, which sizes its observer slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView2;
        this.thumbnailFrame = thumbnailFrame2;
        this.thumbnail = thumbnail2;
        this.playIcon = playIcon2;
        this.infoLayout = infoLayout2;
        this.actionLayout = actionLayout2;
        this.rootLayout = rootLayout2;
        this.overlayFrame = overlayFrame2;
        this.titleView = titleView2;
        this.subtitleView = subtitleView2;
    }
}
