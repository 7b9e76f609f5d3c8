/*
 * Binds a DownloadedFolder's name into a text view of the folder thumbnail layout. The constructor
 * maps the layout's views into an array, stores them and forces a first rebind.
 * setDownloadedFolder, directly or through setVariable, stores the folder, sets a dirty bit and
 * schedules a rebind. executeBindings later takes and clears the dirty bits and writes the text.
 * mDirtyFlags is the state shared between these steps, guarded by synchronized(this).
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FolderThumbnailBindingImpl extends FolderItemBinding3 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // icon_layout goes to slot 2 of the bindings array. Slot 0 is the root and slot 1 the
        // tagged text view, which gives the size of 3 passed to mapBindings.
        sViewsWithIds.put(my.com.fendavel.radiox.R.id.icon_layout, 2);
    }

    // views
    @NonNull
    private final android.widget.TextView mboundView1;

    public FolderThumbnailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FolderThumbnailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (my.com.fendavel.radiox.presentation.commons.view.FolderThumbnailView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the tags mapBindings used to locate these views. setRootTag then links the root
        // to this binding.
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks everything stale. It falls inside the 0x3 mask in executeBindings,
                // so a full invalidation still rewrites the text.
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
        // Any other id is refused with false, so the caller knows this binding has no such
        // variable.
        if (59 == variableId) {
            setDownloadedFolder((my.com.fendavel.radiox.core.models.DownloadedFolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDownloadedFolder(@Nullable my.com.fendavel.radiox.core.models.DownloadedFolder DownloadedFolder) {
        this.mDownloadedFolder = DownloadedFolder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no change notification triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        my.com.fendavel.radiox.core.models.DownloadedFolder downloadedFolder = mDownloadedFolder;
        java.lang.String downloadedFolderName = null;

        // Example: after setDownloadedFolder(null), flags are 0x1 and the mask matches. The name
        // stays null, so the text view is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (downloadedFolder != null) {
                    // read downloadedFolder.getName()
                    downloadedFolderName = downloadedFolder.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, downloadedFolderName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): downloadedFolder
        flag 1 (0x2L): null
    flag mapping end*/
}
