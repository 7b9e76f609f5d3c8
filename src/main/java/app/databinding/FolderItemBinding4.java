/*
 * Binds a library folder to a list row. setLibraryFolder stores the folder and marks bit 0x1
 * dirty, and executeBindings later writes the folder's name into the row's only bound text view. A
 * full rebind uses bit 0x2, and both bits fall under the 0x3 mask, so either one refreshes the
 * text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import my.com.fendavel.radiox.R;
import my.com.fendavel.radiox.core.models.MyLibraryFolder;
import my.com.fendavel.radiox.presentation.commons.view.FolderThumbnailView;

public class FolderItemBinding4 extends LibraryFolderItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iconView, 2);
    }

    private long mDirtyFlags = -1;
    @NonNull
    private final TextView mboundView1;

    public FolderItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FolderItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FolderThumbnailView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the text is written on the first pass even if no folder is
        // ever set.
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
        // Only ID 59 is accepted and any other returns false; a value that is not a
        // MyLibraryFolder throws ClassCastException.
        if (59 == variableId) {
            setLibraryFolder((MyLibraryFolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLibraryFolder(@Nullable MyLibraryFolder libraryFolder) {
        this.libraryFolder = libraryFolder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock the setter uses, so a folder set mid-bind schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String libraryFolderGetName = null;
        MyLibraryFolder libraryFolder = this.libraryFolder;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null folder the name stays null and the text view is cleared.
                if (libraryFolder != null) {
                    libraryFolderGetName = libraryFolder.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, libraryFolderGetName);
        }
    }
}
