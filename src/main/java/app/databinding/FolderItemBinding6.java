/*
 * Binds a folder list item layout that has no variables. The constructor maps seven views into the
 * superclass fields. executeBindings has nothing to push, so it only clears the dirty flag. The
 * binding still follows the framework cycle of invalidate, pending check and execute, so
 * hasPendingBindings reports true from construction until the first bind runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import my.com.fendavel.radiox.presentation.commons.view.FolderThumbnailView;

public class FolderItemBinding6 extends FolderItemBinding5  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    private long dirtyFlags = -1L;

    public FolderItemBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots; slots 1 to 6 are filled from the ids listed in viewIds, and the
        // constructor casts each slot to the view type it expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private FolderItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (FolderThumbnailView) bindings[2]
                , (ImageView) bindings[6]
                , (RelativeLayout) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (ShapeableImageView) bindings[5]
        );
        // Only itemLayout's tag is cleared here; the other mapped views are left as they are.
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables, so any id is reported as set without anything being
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the lock is all a bind does; hasPendingBindings then stays false
        // until invalidateAll runs again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        includes = null;
        viewIds = new SparseIntArray();
        // Slot numbers here must match the indices cast in the constructor; changing one without
        // the other puts the wrong view in a field or fails the cast.
        viewIds.put(my.com.fendavel.radiox.R.id.folderHeader, 1);
        viewIds.put(my.com.fendavel.radiox.R.id.listThumbnail, 2);
        viewIds.put(my.com.fendavel.radiox.R.id.overlay, 3);
        viewIds.put(my.com.fendavel.radiox.R.id.bg, 4);
        viewIds.put(my.com.fendavel.radiox.R.id.folderBg, 5);
        viewIds.put(my.com.fendavel.radiox.R.id.playlist, 6);
    }
}
