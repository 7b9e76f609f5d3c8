package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import my.com.fendavel.radiox.presentation.commons.view.AstroEditText;
import my.com.fendavel.radiox.presentation.commons.view.FadedRecyclerView;
import my.com.fendavel.radiox.presentation.commons.view.ReactionCountView;
import my.com.fendavel.radiox.presentation.commons.view.ReactionsContainerView;

/**
 * Binds a layout that has no variables. Every view reference is fixed once in the constructor, and
 * executeBindings has nothing to copy into views.
 */
public class ReactionsDetailBindingImpl extends ContentDetailBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps a view id to its slot in the bindings array. Slot 0 is not listed because it is the
        // root, found by tag rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363482, 1);
        sViewsWithIds.put(2131361969, 2);
        sViewsWithIds.put(2131363259, 3);
        sViewsWithIds.put(2131362168, 4);
        sViewsWithIds.put(2131364026, 5);
        sViewsWithIds.put(2131363257, 6);
        sViewsWithIds.put(2131362364, 7);
        sViewsWithIds.put(2131363483, 8);
        sViewsWithIds.put(2131363288, 9);
        sViewsWithIds.put(2131362171, 10);
        sViewsWithIds.put(2131362272, 11);
        sViewsWithIds.put(2131364118, 12);
        sViewsWithIds.put(2131363642, 13);
        sViewsWithIds.put(2131362170, 14);
        sViewsWithIds.put(2131362771, 15);
        sViewsWithIds.put(2131362169, 16);
        sViewsWithIds.put(2131363258, 17);
        sViewsWithIds.put(2131364027, 18);
        sViewsWithIds.put(2131362917, 19);
        sViewsWithIds.put(2131362159, 20);
        sViewsWithIds.put(2131363770, 21);
        sViewsWithIds.put(2131362978, 22);
        sViewsWithIds.put(2131362162, 23);
        sViewsWithIds.put(2131363899, 24);
    }

    /**
     * All bits start set, so hasPendingBindings is true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ReactionsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the bindings array size: slots 0 through 24, one for each entry above plus the
        // root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ReactionsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two null arguments fill base-class fields that have no view in this layout, so those
        // fields stay null for this binding.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[2]
            , null
            , (CardView) bindings[20]
            , (MaterialCardView) bindings[23]
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[16]
            , (CardView) bindings[14]
            , (LinearLayout) bindings[10]
            , (AstroEditText) bindings[11]
            , (FrameLayout) bindings[7]
            , (ImageView) bindings[15]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[22]
            , (ReactionCountView) bindings[6]
            , (ReactionCountView) bindings[17]
            , (ReactionsContainerView) bindings[3]
            , (View) bindings[0]
            , (RelativeLayout) bindings[9]
            , null
            , (FadedRecyclerView) bindings[1]
            , (RecyclerView) bindings[8]
            , (HorizontalScrollView) bindings[13]
            , (TextView) bindings[21]
            , (TextView) bindings[24]
            , (TextView) bindings[5]
            , (TextView) bindings[18]
            , (TextView) bindings[12]
        );
        // Clears the tag that mapBindings matched on; setRootTag then attaches this binding to the
        // root view.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables. Any nonzero value means a
                // rebind is pending.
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
        // Reports every variable id as accepted, although nothing is stored.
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
            // Only resets the pending state, so hasPendingBindings turns false after the first
            // pass.
            mDirtyFlags = 0;
        }
    }
}
