/*
 * Binds the home section layout. The constructor gathers twenty views, the root found by binding
 * tag and the rest by id, and passes them to the base class. The single variable, followed, is
 * stored by its setter without any dirty bit or rebind. executeBindings only clears the flags, so
 * this class sets no view values.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HomeSectionBinding extends HomeSectionBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 19 are views located by id. Slot 0 is the root, the only view reached through
        // a binding tag.
        sViewsWithIds.put(R.id.image_icon, 1);
        sViewsWithIds.put(R.id.home_section_constraint_layout_109, 2);
        sViewsWithIds.put(R.id.home_section_image_view_314, 3);
        sViewsWithIds.put(R.id.home_section_text_view_409, 4);
        sViewsWithIds.put(R.id.home_section_text_view_1ae, 5);
        sViewsWithIds.put(R.id.home_section_text_view_7cf, 6);
        sViewsWithIds.put(R.id.home_section_text_view_406, 7);
        sViewsWithIds.put(R.id.home_section_text_view_407, 8);
        sViewsWithIds.put(R.id.home_section_material_button_c2, 9);
        sViewsWithIds.put(R.id.home_section_group_27b, 10);
        sViewsWithIds.put(R.id.home_section_text_view_40d, 11);
        sViewsWithIds.put(R.id.home_section_recycler_view_69c, 12);
        sViewsWithIds.put(R.id.home_section_text_view_8dc, 13);
        sViewsWithIds.put(R.id.home_section_text_view_40f, 14);
        sViewsWithIds.put(R.id.home_section_text_view_8bc, 15);
        sViewsWithIds.put(R.id.home_section_image_view_3c3, 16);
        sViewsWithIds.put(R.id.home_section_image_view_358, 17);
        sViewsWithIds.put(R.id.home_section_recycler_view_69e, 18);
        sViewsWithIds.put(R.id.home_section_text_view_40e, 19);
    }

    public HomeSectionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots cover indices 0 to 19, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private HomeSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            );
        // Only the root carried a binding tag, so it is the only tag to clear.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so hasPendingBindings reports true until the first pass runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the invalidate-all bit, and no variable owns a bit of its own here.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 31 maps to followed, and any other id returns false.
        if (31 == variableId) {
            setFollowed((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFollowed(@Nullable java.lang.Boolean followed) {
        // Unlike setters such as setShowVideo, this one neither marks a dirty bit nor calls
        // notifyPropertyChanged or requestRebind, so a new value triggers no pass.
        this.followed = followed;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so observable-field changes never schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the whole pass. Afterwards hasPendingBindings
            // returns false until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
