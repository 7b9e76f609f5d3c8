/*
 * Binds a layout that has no binding expressions. The public constructor and the static id map
 * turn the inflated tree into an eight-slot array, and the typed views in it are handed to
 * HomeBinding. The only state is a dirty flag: it starts fully set, invalidateAll resets it to 1,
 * and each executeBindings pass clears it without writing to any view.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class CardListBinding3 extends HomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includes = null;
        // Ids cover slots 2 to 7; slots 0 and 1 are absent from this map, so they come from the
        // views' binding tags.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.header_layout, 2);
        viewIdMap.put(R.id.top_view, 3);
        viewIdMap.put(R.id.left_right_view, 4);
        viewIdMap.put(R.id.view2, 5);
        viewIdMap.put(R.id.close_button, 6);
        viewIdMap.put(R.id.view_carousel, 7);
    }

    private long dirtyFlags;

    public CardListBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }

    private CardListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the root of an included toolbar layout and is bound only when present;
        // otherwise the header is null. Zero local fields means nothing is observed.
        super(bindingComponent, root, 0, (ImageView) bindings[6], bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null, (LinearLayout) bindings[4], (LinearLayout) bindings[3], (RelativeLayout) bindings[1], (RelativeLayout) bindings[5], (RelativeLayout) bindings[0], (RecyclerView) bindings[7]);
        // All bits are set, so hasPendingBindings reports true until the first pass.
        this.dirtyFlags = -1L;
        view1.setTag(null);
        view3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as accepted, although nothing is stored.
        return true;
    }
}
