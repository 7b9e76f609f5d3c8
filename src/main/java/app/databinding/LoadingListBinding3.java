/*
 * Binds a loading-list layout to one Boolean variable, loading, and uses it to toggle a progress
 * bar and a recycler view. setLoading records a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the object's lock and pushes the value to
 * the views. Bit 0x1 marks a changed loading value and bit 0x2 a full invalidation, so the mask
 * 0x3 means either one.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapters.BindingAdapters;
import my.com.fendavel.radiox.R;

public class LoadingListBinding3 extends app.databinding.LoadingListBinding2  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // textNoData has no binding expression and is found by id into slot 3 of the four-slot
        // array that mapBindings fills. The constructor's casts put the root in slot 0, the
        // recycler view in slot 1 and the progress bar in slot 2.
        sViewsWithIds.put(R.id.textNoData, 3);
    }

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
     * 0x2.
     */
    private long mDirtyFlags = -1;
    public LoadingListBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    private LoadingListBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.progressBar.setTag(null);
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 56 is the only variable id handled here; any other id returns false, and a non-Boolean
        // value throws ClassCastException on the cast.
        if (56 == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(@Nullable Boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under one lock, so a setter that runs during binding
            // leaves a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loading = this.loading;
        boolean loadingNot = false;

        // safeUnbox maps null to false. For example, setLoading(null) gives loadingNot true, while
        // the progress bar is passed the raw null.
        if ((dirtyFlags & 0x3L) != 0) {
                // read !loading
                loadingNot = !androidx.databinding.ViewDataBinding.safeUnbox(loading);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setVisible(this.progressBar, loading);
            BindingAdapters.setVisible(this.recyclerView, loadingNot);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
