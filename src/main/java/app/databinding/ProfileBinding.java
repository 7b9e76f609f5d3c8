/*
 * Binds the profile action sheet, whose layout has no variables. It maps ten views into
 * ActionSheetBinding and clears the one view tag it uses. Its rebind has nothing to set, so
 * executeBindings only clears the single dirty bit that invalidateAll raises.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.radiox.R;

public class ProfileBinding extends ActionSheetBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slot 0 is the tagged view. These nine views, buttons and text labels among them, are
        // found by resource id into slots 1 to 9.
        viewsWithIds.put(R.id.top_space, 1);
        viewsWithIds.put(R.id.header_layout, 2);
        viewsWithIds.put(R.id.icon_view, 3);
        viewsWithIds.put(R.id.subtitle_text_3, 4);
        viewsWithIds.put(R.id.login_button, 5);
        viewsWithIds.put(R.id.bookmarks_button, 6);
        viewsWithIds.put(R.id.help_button, 7);
        viewsWithIds.put(R.id.logout_button, 8);
        viewsWithIds.put(R.id.negative_button, 9);
    }
    private long mDirtyFlags = -1L;

    public ProfileBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is registered, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.header.setTag(null);
        setRootTag(root);
        // Still called so that hasPendingBindings and the first pass behave as in any other
        // binding, even though that pass changes no view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, because the field
            // starts at -1 and invalidateAll then sets it to 0x1.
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind. Afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
