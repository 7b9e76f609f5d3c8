/*
 * Binds a list layout to named fields: a header include, a card, a title, a side panel and a
 * RecyclerView. It has no data variables. Two fields are nested bindings of included layouts, and
 * each is bound in the constructor only when its view was found, so either can be null. The dirty
 * flags count as pending from construction until an executeBindings that only clears them.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CardListBinding4 extends ContentListBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header2, 2);
        sViewsWithIds.put(R.id.card2, 4);
        sViewsWithIds.put(R.id.title_view2, 5);
        sViewsWithIds.put(R.id.list2, 6);
        sViewsWithIds.put(R.id.right_layout, 7);
        sViewsWithIds.put(R.id.title_text_7, 8);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout contentLayout3;
    @Nullable
    private final IncludedCardBinding toolbarBinding;

    public CardListBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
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

    private CardListBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (bindings[2]!= null) ? ToolbarBinding.bind((View) bindings[2]) : null
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        this.contentLayout.setTag(null);
        // The inner layout at slot 1 has no id; it is kept in a private field, and its tag is
        // cleared like the root's.
        this.contentLayout3 = (android.widget.LinearLayout) bindings[1];
        this.contentLayout3.setTag(null);
        // Slot 3 gets the same null check, which is why this field is @Nullable.
        this.toolbarBinding = (bindings[3]!= null) ? IncludedCardBinding.bind((View) bindings[3]) : null;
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
