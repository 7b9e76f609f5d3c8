/*
 * Binds a feed item layout to a feed model and shows the model's caption web title in the subtitle
 * view. setFeed, called directly or through setVariable with id 59, stores the model, marks bit
 * 0x1 and requests a rebind. invalidateAll marks bit 0x2. executeBindings reads the flags, reads
 * the stored feed as a NotificationModel and sets the subtitle text if either bit is set. The
 * other views are only mapped to fields.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FeedItemCaptionBinding extends FeedItemBinding4  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.card_view2, 2);
        sViewsWithIds.put(R.id.action_layout2, 3);
        sViewsWithIds.put(R.id.thumbnail_frame2, 4);
        sViewsWithIds.put(R.id.play_icon2, 5);
        sViewsWithIds.put(R.id.thumbnail2, 6);
        sViewsWithIds.put(R.id.container_5, 7);
        sViewsWithIds.put(R.id.info_layout2, 8);
        sViewsWithIds.put(R.id.title_view2_2, 9);
    }

    /**
     * Bit 0x1 means a new feed and 0x2 a full invalidation; the constructor's invalidateAll
     * overwrites the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FeedItemCaptionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public void setFeed(@Nullable my.com.fendavel.radiox.core.models.MutableFeedModel feed) {
        this.mFeed = feed;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 59 on this binding.
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The stored feed is read through the NotificationModel type, whose getCaptionWebTitle
        // supplies the text.
        my.com.fendavel.radiox.core.models.NotificationModel feedNotificationModel = mFeed;
        java.lang.String feedNotificationModelCaptionWebTitle = null;

        // Either bit triggers the update. After the constructor the flags are 0x2, and 0x2 & 0x3 =
        // 2, so the first pass sets the text even while the feed is still null.
        long dirtyFlagsAndBr_feed = dirtyFlags & 0x3L;
        if (dirtyFlagsAndBr_feed != 0) {

                // With no feed the caption stays null, and the subtitle is set to null.
                if (feedNotificationModel != null) {
                    feedNotificationModelCaptionWebTitle = feedNotificationModel.getCaptionWebTitle();
                }
        }
        if ((dirtyFlagsAndBr_feed) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, feedNotificationModelCaptionWebTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private FeedItemCaptionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order; for example the subtitle at slot 1
        // is the last argument.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        // Only the two views without id entries have their tags cleared.
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false; a value that is not a MutableFeedModel fails the cast.
        if (59 == variableId) {
            setFeed((my.com.fendavel.radiox.core.models.MutableFeedModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
