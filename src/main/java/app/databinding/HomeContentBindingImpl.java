/*
 * Binding for a list screen that has a toolbar and a banner included as child layouts, and no
 * variables. The constructor maps eleven slots and passes most views to the superclass. It also
 * binds the two included layouts into their own binding objects and clears the binding tags on the
 * container views. With no variables, executeBindings has nothing to set and only clears the dirty
 * bit that invalidateAll raised.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import my.com.fendavel.radiox.R;

public class HomeContentBindingImpl extends ListScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids are mapped to slots 2 and 4 through 10; slots 0, 1 and 3 are filled from binding
        // tags.
        sViewsWithIds.put(R.id.nowPlayingLayout, 2);
        sViewsWithIds.put(R.id.titleView, 4);
        sViewsWithIds.put(R.id.buttonMenu, 5);
        sViewsWithIds.put(R.id.menuAction, 6);
        sViewsWithIds.put(R.id.contentLayout, 7);
        sViewsWithIds.put(R.id.buttonLayout, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.streamingUrlView, 10);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout container;
    @Nullable
    private final IncludedCardBinding includedBanner;

    public HomeContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, indices 0 to 10, matching the highest slot given in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HomeContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is wrapped in its own ToolbarBinding; if no view filled that slot, the child
        // binding passed up is null.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[7]
            , (ImageButton) bindings[5]
            , (ImageView) bindings[8]
            , (bindings[2] != null) ? ToolbarBinding.bind((View) bindings[2]) : null
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[9]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            );
        this.contentLayout.setTag(null);
        // Slot 1 is kept here rather than handed to the superclass.
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        // Uses the same null check as the toolbar, so the banner's binding exists only if its root
        // view was found.
        this.includedBanner = (bindings[3] != null) ? IncludedCardBinding.bind((View) bindings[3]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expressions to evaluate, so a pass just clears the flags.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
