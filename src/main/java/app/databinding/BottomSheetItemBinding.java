/*
 * Binds one bottom-sheet row layout to a BottomSheetSectionItem and shows the item's title in a
 * text view. setBottomSheetItem, called directly or through setVariable with id 59, stores the
 * item, marks bit 0x1 dirty and requests a rebind. invalidateAll marks bit 0x2. executeBindings
 * copies and clears the flags under the lock, then sets the title text if either bit was set.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BottomSheetItemBinding extends BottomSheetSectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The root and the title view have no id entries and take slots 0 and 1, which makes four
        // slots in all.
        sViewsWithIds.put(R.id.section_two, 2);
        sViewsWithIds.put(R.id.image_view, 3);
    }
    @NonNull
    private final android.widget.TextView titleText;

    /**
     * Bit 0x1 marks a new item and 0x2 a full invalidation; the constructor's invalidateAll
     * replaces the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    public BottomSheetItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setBottomSheetItem(@Nullable my.com.fendavel.radiox.core.models.BottomSheetSectionItem bottomSheetItem) {
        this.mBottomSheetItem = bottomSheetItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 59 changed before the rebind is queued.
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a setter that runs during this
            // pass sets its bit again and queues a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        my.com.fendavel.radiox.core.models.BottomSheetSectionItem bottomSheetItem = mBottomSheetItem;
        java.lang.String bottomSheetItemTitle = null;

        // Mask 0x3 covers both bits. For example, after only setBottomSheetItem the flags are 0x1,
        // and 0x1 & 0x3 = 1, so the title is rewritten.
        long dirtyFlagsAndBr_bottomSheetItem = dirtyFlags & 0x3L;
        if (dirtyFlagsAndBr_bottomSheetItem != 0) {

                // A null item leaves the title null, and that null is applied to the text view.
                if (bottomSheetItem != null) {
                    bottomSheetItemTitle = bottomSheetItem.getTitle();
                }
        }
        if ((dirtyFlagsAndBr_bottomSheetItem) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, bottomSheetItemTitle);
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

    private BottomSheetItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Slot 1 has no id entry; the title view's tag is cleared once it has been mapped.
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.sectionOne.setTag(null);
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
        // Only id 59 is accepted, and any other id returns false; a value that is not a
        // BottomSheetSectionItem makes the cast throw ClassCastException.
        if (59 == variableId) {
            setBottomSheetItem((my.com.fendavel.radiox.core.models.BottomSheetSectionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
