/*
 * Concrete binding for a share-sheet layout with 22 mapped views and three variables. setVariable
 * routes variable ids 59, 69 and 6 to setShareItem, setSelected and setShareText. Of these, only
 * setShareItem sets a dirty bit, notifies property 59 and requests a rebind. executeBindings
 * snapshots and clears the flags. When the ShareItem bit or the invalidate-all bit is set, it
 * loads the item's image URL into facebookIcon and writes the title and description into
 * titleLabel and subtitleLabel.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShareItemBindingImpl extends ShareSheetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-to-slot map for views without binding expressions; slots 0 to 3 are missing because
        // those views are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.more_row, 4);
        sViewsWithIds.put(R.id.action_row, 5);
        sViewsWithIds.put(R.id.link_row, 6);
        sViewsWithIds.put(R.id.twitter_icon, 7);
        sViewsWithIds.put(R.id.sms_row, 8);
        sViewsWithIds.put(R.id.report_row, 9);
        sViewsWithIds.put(R.id.ad_frame, 10);
        sViewsWithIds.put(R.id.share_row, 11);
        sViewsWithIds.put(R.id.copy_row, 12);
        sViewsWithIds.put(R.id.twitter_layout, 13);
        sViewsWithIds.put(R.id.share_sheet_row, 14);
        sViewsWithIds.put(R.id.whatsapp_layout, 15);
        sViewsWithIds.put(R.id.cancel_row, 16);
        sViewsWithIds.put(R.id.facebook_layout, 17);
        sViewsWithIds.put(R.id.close_row, 18);
        sViewsWithIds.put(R.id.instagram_layout, 19);
        sViewsWithIds.put(R.id.header_row, 20);
        sViewsWithIds.put(R.id.email_layout, 21);
    }

    public ShareItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ShareItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 registers nothing observable, which matches onFieldChange always
        // returning false. Slots are cast by position, so this order must match the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (my.com.fendavel.android.shared.commons.views.FixedAspectRatioFrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The tags on these four views only served mapBindings and are cleared now; setRootTag
        // then stores this binding on the root.
        this.facebookIcon.setTag(null);
        this.saveRow.setTag(null);
        this.titleLabel.setTag(null);
        this.subtitleLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit and is part of the 0x9 mask in executeBindings. A
                // full rebind therefore refreshes the image and both texts even when no ShareItem
                // was set.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this variable does not belong to this
        // layout.
        if (59 == variableId) {
            setShareItem((my.com.fendavel.radiox.core.models.ShareItem) variable);
        }
        else if (69 == variableId) {
            // The casts are unchecked, so a value of the wrong type for its id throws
            // ClassCastException.
            setSelected((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setShareText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShareItem(@Nullable my.com.fendavel.radiox.core.models.ShareItem ShareItem) {
        this.mShareItem = ShareItem;
        synchronized(this) {
            // Bit 0x1 marks the share item as changed. notifyPropertyChanged(59) informs this
            // binding's observers, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setShareText(@Nullable java.lang.String ShareText) {
        this.mShareText = ShareText;
    }

    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and resetting under the lock means setters called during binding set new bits
        // for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shareItemImageUrl = null;
        java.lang.String shareItemDescription = null;
        java.lang.String shareItemTitle = null;
        my.com.fendavel.radiox.core.models.ShareItem shareItem = mShareItem;

        if ((dirtyFlags & 0x9L) != 0) {



                // With a null ShareItem all three strings stay null, and those nulls are passed on
                // to the adapters below.
                if (shareItem != null) {
                    // read shareItem.imageUrl
                    shareItemImageUrl = shareItem.getImageUrl();
                    // read shareItem.description
                    shareItemDescription = shareItem.getDescription();
                    // read shareItem.title
                    shareItemTitle = shareItem.getTitle();
                }
        }
        // Same 0x9 mask as above: the views are written only when the item changed or everything
        // was invalidated.
        if ((dirtyFlags & 0x9L) != 0) {

            // loadImageUri is the app's own adapter in app.adapters.BindingAdapters, and it
            // receives the URL string, which may be null.
            app.adapters.BindingAdapters.loadImageUri(this.facebookIcon, shareItemImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, shareItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleLabel, shareItemDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shareItem
        flag 3 (0x8L): null
    flag mapping end*/
}
