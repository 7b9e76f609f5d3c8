/*
 * Binds a podcast header layout to four variables: a show-image flag and three strings. Each
 * setter stores its value in an inherited field, ORs its bit into mDirtyFlags under the lock,
 * notifies listeners of the property id and requests a rebind. executeBindings snapshots and
 * clears the flags, then updates only the views whose mask overlaps the snapshot. Bits 0x1, 0x2,
 * 0x4 and 0x8 stand for showImage, title, subtitle and author, and 0x10 stands for a full
 * invalidation, so each view's mask is its variable's bit plus 0x10.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapters.BindingAdapters;
import my.com.fendavel.radiox.R;

public class PodcastHeaderBinding extends app.databinding.GifCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These two containers have no bound expressions and are found by id into slots 5 and 6 of
        // the seven-slot array.
        sViewsWithIds.put(R.id.channel_container, 5);
        sViewsWithIds.put(R.id.container_layout, 6);
    }

    private long mDirtyFlags = -1;
    public PodcastHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }
    private PodcastHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (pl.droidsonroids.gif.GifImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // mapBindings located these views by their tags. The tags are cleared afterwards so the
        // tag slot is free, and setRootTag then attaches this binding to the root.
        this.artworkImage.setTag(null);
        this.gifImage.setTag(null);
        this.overlayLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting exactly 0x10 makes the next executeBindings treat every view as dirty,
                // since each mask includes 0x10.
                mDirtyFlags = 0x10L;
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
        // Ids 46, 19, 81 and 7 go to setShowImage, setTitle, setSubtitle and setAuthor. An unknown
        // id leaves the state untouched and returns false, and a value of the wrong type throws
        // ClassCastException.
        if (46 == variableId) {
            setShowImage((Boolean) variable);
        }
        else if (19 == variableId) {
            setTitle((String) variable);
        }
        else if (81 == variableId) {
            setSubtitle((String) variable);
        }
        else if (7 == variableId) {
            setAuthor((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowImage(@Nullable Boolean ShowImage) {
        this.showImage = ShowImage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.title2 = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle2 = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    public void setAuthor(@Nullable String Author) {
        this.author = Author;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing under the same lock means a setter that runs during binding sets a
        // fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showImage = this.showImage;
        java.lang.String title = this.title2;
        java.lang.String subtitle = this.subtitle2;

        java.lang.String author = this.author;
        int androidxDatabindingViewDataBindingSafeUnboxshowImageViewVISIBLEViewGONE = 0;

        boolean androidxDatabindingViewDataBindingSafeUnboxshowImage = false;

        if((dirtyFlags & 0x11L) != 0) {
            // safeUnbox maps null to false, so a null or false showImage hides the gif view with
            // GONE, and only true makes it VISIBLE.
            androidxDatabindingViewDataBindingSafeUnboxshowImage = androidx.databinding.ViewDataBinding.safeUnbox(showImage);
            if((dirtyFlags & 0x11L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxshowImage) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            androidxDatabindingViewDataBindingSafeUnboxshowImageViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxshowImage) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.loadImage(this.artworkImage, title);
        }
        // Example: after only setShowImage(true) the snapshot is 0x1, which overlaps 0x11 here but
        // not 0x12, 0x14 or 0x18, so only the gif view is touched.
        if ((dirtyFlags & 0x11L) != 0) {
            this.gifImage.setVisibility(androidxDatabindingViewDataBindingSafeUnboxshowImageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, author);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
