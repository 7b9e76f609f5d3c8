/*
 * Binds a card layout of ten views to named fields: a card root, a guideline, a barrier, an image,
 * five text views and a plain view. It has no data variables. The public constructor maps the
 * views into a ten-slot array, and the private one hands them to the superclass in that class's
 * parameter order. invalidateAll then schedules an executeBindings that only clears the dirty
 * flags.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CardLayoutBinding extends CardLayoutBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids map to slots 1 to 9; slot 0 is the CardView root, which has no entry.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.card_layout_guideline_284, 1);
        sViewsWithIds.put(R.id.card_layout_image_view_3eb, 2);
        sViewsWithIds.put(R.id.title_view, 3);
        sViewsWithIds.put(R.id.card_layout_text_view_8fd, 4);
        sViewsWithIds.put(R.id.card_layout_text_view_8fe, 5);
        sViewsWithIds.put(R.id.card_layout_barrier_80, 6);
        sViewsWithIds.put(R.id.card_layout_text_view_8fc, 7);
        sViewsWithIds.put(R.id.card_layout_text_view_8fb, 8);
        sViewsWithIds.put(R.id.card_layout_view_93a, 9);
    }

    /**
     * With all bits set at construction, the binding counts as pending until the first
     * executeBindings; invalidateAll later sets only 0x1.
     */
    private long mDirtyFlags = -1L;

    public CardLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private CardLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order; for example the
        // barrier at slot 6 comes first and the root CardView at slot 0 second.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[9]
            );
        // Clears the root's tag once it is mapped, then stores this binding on the root so it can
        // be found from that view.
        this.cardView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and queues its first pass.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

}
