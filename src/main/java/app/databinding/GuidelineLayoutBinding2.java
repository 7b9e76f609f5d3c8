/*
 * Holds the views of a guideline-based ConstraintLayout and declares no bindable variables, so a
 * bind pass only clears its dirty flags. The static id table assigns fourteen child ids to slots 1
 * to 14 of the array that mapBindings fills, with slot 0 being the root. The private constructor
 * hands those slots to GuidelineBindingBase2 as five guidelines, one image view and eight text
 * views.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class GuidelineLayoutBinding2 extends GuidelineBindingBase2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indexes the private constructor reads back from bindings.
        // Moving an id to another slot without updating the casts there would pass the wrong view
        // or fail a cast.
        sViewsWithIds.put(R.id.guideline_layout_image_view_309, 1);
        sViewsWithIds.put(R.id.guideline_layout_guideline_282, 2);
        sViewsWithIds.put(R.id.guideline_layout_guideline_281, 3);
        sViewsWithIds.put(R.id.bottom_guideline, 4);
        sViewsWithIds.put(R.id.guideline_layout_guideline_285, 5);
        sViewsWithIds.put(R.id.guideline_layout_guideline_283, 6);
        sViewsWithIds.put(R.id.guideline_layout_text_view_794, 7);
        sViewsWithIds.put(R.id.guideline_layout_text_view_7c1, 8);
        sViewsWithIds.put(R.id.guideline_layout_text_view_7c3, 9);
        sViewsWithIds.put(R.id.guideline_layout_text_view_7cb, 10);
        sViewsWithIds.put(R.id.guideline_layout_text_view_7be, 11);
        sViewsWithIds.put(R.id.guideline_layout_text_view_7cc, 12);
        sViewsWithIds.put(R.id.guideline_layout_text_view_7cd, 13);
        sViewsWithIds.put(R.id.guideline_layout_text_view_7bd, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GuidelineLayoutBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots hold the root at index 0 and the fourteen ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private GuidelineLayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parameter order of GuidelineBindingBase2's constructor, not slot
        // order, which is why the indexes run 4, 3, 2, 6, 5, 1, 7, 14 and so on.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and schedules a bind, which executeBindings then clears without updating
        // any view.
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
            // With no variables to read, the pass consists only of zeroing the flags under the
            // lock, which makes hasPendingBindings false again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
