/*
 * Holds the views of a card layout built from guidelines. With no bindable variables, its binding
 * pass only clears state. mapBindings fills a 12-slot array: slot 0 is the root and slots 1 to 11
 * come from the ids in sViewsWithIds. The constructor casts each slot and passes them in the
 * superclass constructor's parameter order, not slot order. invalidateAll sets mDirtyFlags and
 * executeBindings clears it, both under the object's lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GuidelineCardBindingImpl extends PlayerGuidelinesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put maps a view id to its slot in the bindings array. The largest slot, 11, sets
        // the array size of 12 passed to mapBindings.
        sViewsWithIds.put(my.com.fendavel.radiox.R.id.card, 1);
        sViewsWithIds.put(my.com.fendavel.radiox.R.id.card_container, 2);
        sViewsWithIds.put(my.com.fendavel.radiox.R.id.guideline_top, 3);
        sViewsWithIds.put(my.com.fendavel.radiox.R.id.guideline_start, 4);
        sViewsWithIds.put(my.com.fendavel.radiox.R.id.guideline_vert_1st_horiz_0, 5);
        sViewsWithIds.put(my.com.fendavel.radiox.R.id.guideline_horiz_1st_horiz_0, 6);
        sViewsWithIds.put(my.com.fendavel.radiox.R.id.guideline_vert_2nd_horiz_0, 7);
        sViewsWithIds.put(my.com.fendavel.radiox.R.id.guideline_horiz_2nd_horiz_0, 8);
        sViewsWithIds.put(my.com.fendavel.radiox.R.id.guideline_vert_1st_horiz_1, 9);
        sViewsWithIds.put(my.com.fendavel.radiox.R.id.guideline_horiz_1st_horiz_1, 10);
        sViewsWithIds.put(my.com.fendavel.radiox.R.id.guideline_vert_end_horiz_1, 11);
    }

    public GuidelineCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private GuidelineCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable objects are watched, matching onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            );
        // Clears the tag mapBindings read from this view. setRootTag then ties the root to this
        // binding.
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There is only one flag. Any nonzero value makes hasPendingBindings report true
                // until executeBindings runs.
                mDirtyFlags = 0x1L;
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
        // No variable is stored; every id passed in is reported as set.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views. The pass only resets the flags, so
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
