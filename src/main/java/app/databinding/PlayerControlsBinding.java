/*
 * Concrete binding for a layout with a RelativeLayout root and four views found by id, which are
 * passed up to ImageCardBinding. It binds no variables: setVariable accepts any id without storing
 * anything, and executeBindings only clears the dirty flags. After construction, it serves as a
 * holder of view references.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PlayerControlsBinding extends ImageCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These fill slots 1 to 4 of the five-slot bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.icon_4, 1);
        sViewsWithIds.put(R.id.container_4, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.background, 4);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public PlayerControlsBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private PlayerControlsBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The slot order must match the parameters of ImageCardBinding's constructor: slots 3, 4,
        // 2, then 1.
        super(component, view, 0, (ImageView) bindings[3], (ImageView) bindings[4], (RelativeLayout) bindings[2], (ImageView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single dirty bit, which is read only by hasPendingBindings.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id, so callers see any variable as set.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

}
