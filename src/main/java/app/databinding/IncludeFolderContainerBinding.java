package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IncludeFolderContainerBinding extends IncludeFolderContainerBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two binding slots: 0 is the root and 1 is the included folder binding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        // Includes are declared on slot 0, the root layout. The include tag name maps to slot 1.
        sIncludes.setIncludes(0,
            new String[] {"include_folder"},
            new int[] {1},
            new int[] {2131558610});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public IncludeFolderContainerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IncludeFolderContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, so the included binding is observed as field 0 and its changes reach
        // onFieldChange.
        super(bindingComponent, root, 1
            , (app.databinding.FolderItemBinding) bindings[1]
            );
        // Makes the include defer its rebind requests to this binding.
        setContainedBinding(this.includeFolder);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the include too, so a full rebind of the container also redraws the folder.
        includeFolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here.
        if (includeFolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on, so observables in the include follow this lifecycle.
        includeFolder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIncludeChanged((app.databinding.FolderItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onIncludeChanged(app.databinding.FolderItemBinding Include, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means every property of the include changed. Other ids are ignored and
            // return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings even when this binding's own bits are clear.
        executeBindingsOn(includeFolder);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeFolder
        flag 1 (0x2L): null
    flag mapping end*/
}
