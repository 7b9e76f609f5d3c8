/*
 * Binds a feed item view tree to three inputs: a feed model and two Boolean switches, showVideo
 * and showActions. Construction collects the layout's views into an array, hands them to the base
 * class, clears their binding tags and marks everything dirty. Each setter stores its value, sets
 * its own dirty bit and requests a rebind. executeBindings later takes and clears those bits under
 * the instance lock and updates only the views whose inputs changed. The setters and the binding
 * pass coordinate only through mDirtyFlags.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.adapters.BindingAdapters;

public class FeedItemBinding6 extends FeedItemBindingBase2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression get array slots 9 to 30. Slots 0 to 8 hold
        // the root and the views found through binding tags, which gives the 31 slots requested in
        // the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feed_item_relative_layout_673, 9);
        sViewsWithIds.put(R.id.feed_item_text_view_905, 10);
        sViewsWithIds.put(R.id.feed_item_text_view_901, 11);
        sViewsWithIds.put(R.id.feed_item_aspect_ratio_frame_layout_674, 12);
        sViewsWithIds.put(R.id.feed_item_relative_layout_672, 13);
        sViewsWithIds.put(R.id.feed_item_image_view_3f0, 14);
        sViewsWithIds.put(R.id.feed_item_image_view_3f3, 15);
        sViewsWithIds.put(R.id.container_5, 16);
        sViewsWithIds.put(R.id.feed_item_frame_layout_257, 17);
        sViewsWithIds.put(R.id.feed_item_player_view_5a4, 18);
        sViewsWithIds.put(R.id.first_divider, 19);
        sViewsWithIds.put(R.id.feed_item_view_93b, 20);
        sViewsWithIds.put(R.id.feed_item_image_view_3f1, 21);
        sViewsWithIds.put(R.id.feed_item_view_93c, 22);
        sViewsWithIds.put(R.id.progress_bar_5, 23);
        sViewsWithIds.put(R.id.feed_item_frame_layout_258, 24);
        sViewsWithIds.put(R.id.first_text_view, 25);
        sViewsWithIds.put(R.id.feed_item_image_view_3f6, 26);
        sViewsWithIds.put(R.id.feed_item_linear_layout_4b2, 27);
        sViewsWithIds.put(R.id.feed_item_relative_layout_671, 28);
        sViewsWithIds.put(R.id.feed_item_image_view_3ef, 29);
        sViewsWithIds.put(R.id.feed_item_image_view_3f5, 30);
    }

    public FeedItemBinding6(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 31-entry array indexed by the slot
        // numbers above, and the private constructor then reads from that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FeedItemBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot whose view matches the base class constructor's parameter at
        // that position. A layout change that moves a view to another slot or type must be
        // mirrored here, or the cast fails at runtime.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ProgressBar) bindings[23]
            , (my.com.fendavel.player.view.PlayerView) bindings[18]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.google.android.exoplayer2.ui.AspectRatioFrameLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[22]
            );
        // The bound views carried layout tags only so that mapBindings could find them, and
        // setting each tag to null clears those markers once they are found.
        this.feedCard.setTag(null);
        this.likeIcon.setTag(null);
        this.avatarImage.setTag(null);
        this.captionContainer.setTag(null);
        this.captionTitle.setTag(null);
        this.captionText.setTag(null);
        this.title.setTag(null);
        this.date.setTag(null);
        this.upIconContainer.setTag(null);
        setRootTag(root);
        // Sets only the invalidate-all bit. Every mask in executeBindings contains it, so the
        // first pass writes every bound view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing into them, because bit 0x8 alone covers every
            // variable: masks 0x9, 0xe and 0xa all include it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps each numeric variable id to its setter. An unknown id returns false and changes
        // nothing, and a value of the wrong type throws ClassCastException.
        if (59 == variableId) {
            setFeedModel((my.com.fendavel.radiox.core.models.FeedModel) variable);
        }
        else if (32 == variableId) {
            setShowVideo((java.lang.Boolean) variable);
        }
        else if (29 == variableId) {
            setShowActions((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeedModel(@Nullable my.com.fendavel.radiox.core.models.FeedModel FeedModel) {
        // The field is assigned before the dirty bit is set, so the next pass that sees bit 0x1
        // reads this model. notifyPropertyChanged then informs registered callbacks, and
        // requestRebind schedules executeBindings.
        this.feedModel = FeedModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setShowVideo(@Nullable java.lang.Boolean showVideo) {
        // Follows the setFeedModel pattern with bit 0x2. That bit is in masks 0xe and 0xa, so a
        // change reaches both the caption and the up-icon container.
        this.showVideo = showVideo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setShowActions(@Nullable java.lang.Boolean showActions) {
        // Bit 0x4 belongs to mask 0xe only, so changing showActions never rereads the feed model.
        this.showActions = showActions;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so changes of observable fields never cause a rebind
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter that runs during this
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int likeIconRes = 0;
        java.lang.String feedModelRadioStationLogoUrl = null;
        java.lang.String feedModelRadioStationName = null;
        boolean feedModelHasBeenLiked = false;
        boolean showVideoValue = false;
        boolean showActionsValue = false;
        boolean videoHidden = false;
        boolean captionVisible = false;
        android.graphics.drawable.Drawable likeIconDrawable = null;
        java.lang.String feedModelRelativePublishTime = null;
        java.lang.String feedModelCaptionWebTitle = null;
        java.lang.String feedModelSocialCounterInfo = null;
        my.com.fendavel.radiox.core.models.FeedModel feedModel = this.feedModel;
        java.lang.Boolean showVideo = this.showVideo;
        java.lang.Boolean showActions = this.showActions;

        // Mask 0x9 means feedModel or invalidate-all. With a null model every string stays null
        // and liked stays false, so the texts are cleared and the outline icon is shown.
        if ((dirtyFlags & 0x9L) != 0) {

                if (feedModel != null) {
                    // read feedModel.radioStationLogoUrl
                    feedModelRadioStationLogoUrl = feedModel.getRadioStationLogoUrl();
                    // read feedModel.socialCounterInfo
                    feedModelSocialCounterInfo = feedModel.getSocialCounterInfo();
                    // read feedModel.hasBeenLiked
                    feedModelHasBeenLiked = feedModel.hasBeenLiked();
                    // read feedModel.relativePublishTime
                    feedModelRelativePublishTime = feedModel.getRelativePublishTime();
                    // read feedModel.captionWebTitle
                    feedModelCaptionWebTitle = feedModel.getCaptionWebTitle();
                    // read feedModel.radioStationName
                    feedModelRadioStationName = feedModel.getRadioStationName();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(feedModelHasBeenLiked) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // Example: a model whose hasBeenLiked returns true selects ic_like_filled, while
                // false or a null model selects ic_like_outline.
                likeIconRes = ((feedModelHasBeenLiked) ? (R.drawable.ic_like_filled) : (R.drawable.ic_like_outline));

                likeIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(likeIcon.getContext(), likeIconRes);
        }
        // Mask 0xe fires for showVideo, showActions or invalidate-all, because the caption depends
        // on both switches. safeUnbox turns a null Boolean into false.
        if ((dirtyFlags & 0xeL) != 0) {

                showVideoValue = ViewDataBinding.safeUnbox(showVideo);
            if((dirtyFlags & 0xeL) != 0) {
                if(showVideoValue) {
                        // Bit 0x80 is set only in the local copy and only when the video is shown,
                        // and it gates the read of showActions below.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Mask 0xa means showVideo or invalidate-all. videoHidden is used only by the up-icon
            // update, which runs under the same mask.
            if((dirtyFlags & 0xaL) != 0) {
                videoHidden = !showVideoValue;
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {

                showActionsValue = ViewDataBinding.safeUnbox(showActions);
        }
        // the caption is visible only when both the video and the actions are shown
        if ((dirtyFlags & 0xeL) != 0 && showVideoValue) {
                // When showVideoValue is false this assignment is skipped and captionVisible keeps
                // its default of false. Example: showVideo null with showActions true still leaves
                // the caption at false.
                captionVisible = showActionsValue;
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // All six model-driven views are written together, so any model change rewrites each
            // of them even when only one getter's result differs.
            BindingAdapters.setImageSrc(this.likeIcon, likeIconDrawable);
            BindingAdapters.loadImageUri(this.avatarImage, feedModelRadioStationLogoUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionTitle, feedModelCaptionWebTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, feedModelSocialCounterInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, feedModelRadioStationName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, feedModelRelativePublishTime);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            BindingAdapters.setVisible(this.captionContainer, captionVisible);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Receives the negation of showVideo, so showVideo null or false passes true here.
            BindingAdapters.setVisible(this.upIconContainer, videoHidden);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feedModel
        flag 1 (0x2L): showVideo
        flag 2 (0x4L): showActions
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
