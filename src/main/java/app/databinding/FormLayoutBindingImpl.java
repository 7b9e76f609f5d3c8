/*
 * Binds a form screen. The constructor walks the inflated tree once, collects seventeen views into
 * an array by their mapped slot, and passes them in a fixed order to the superclass. It observes
 * no fields and evaluates no binding expressions, so the cycle of invalidateAll, requestRebind and
 * executeBindings only sets and clears one bit. The one variable it accepts, a Boolean form value,
 * is stored but applied to no view.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FormLayoutBindingImpl extends LuckyDrawConfirmationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is not listed; it holds the
        // RelativeLayout passed on as the sheet container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.form_layout_scroll_view_73d, 1);
        sViewsWithIds.put(R.id.form_layout_constraint_layout_11f, 2);
        sViewsWithIds.put(R.id.subtitle_text_3, 3);
        sViewsWithIds.put(R.id.form_layout_text_view_7d6, 4);
        sViewsWithIds.put(R.id.form_layout_text_view_856, 5);
        sViewsWithIds.put(R.id.form_layout_edit_text_1e3, 6);
        sViewsWithIds.put(R.id.form_layout_text_view_7df, 7);
        sViewsWithIds.put(R.id.form_layout_edit_text_1d3, 8);
        sViewsWithIds.put(R.id.form_layout_text_view_815, 9);
        sViewsWithIds.put(R.id.form_layout_edit_text_1de, 10);
        sViewsWithIds.put(R.id.form_layout_text_view_849, 11);
        sViewsWithIds.put(R.id.form_layout_edit_text_1e1, 12);
        sViewsWithIds.put(R.id.form_layout_button_99, 13);
        sViewsWithIds.put(R.id.form_layout_button_9d, 14);
        sViewsWithIds.put(R.id.footer_divider, 15);
        sViewsWithIds.put(R.id.progress_bar_2, 16);
    }
    // variables
    private long mDirtyFlags = -1L;
    public FormLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: the sixteen mapped ids plus slot 0. sIncludes is null because no
        // included layouts need binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FormLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass there are no observed local fields, which is why
        // onFieldChange returns false. Arguments follow the superclass parameter order, not the
        // slot numbers, so a changed layout needs each cast checked against its slot.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[15]
            );
        // Clears the tag used to find this view during mapping, then tags the root so this binding
        // can be recovered from it.
        this.sheetContainer.setTag(null);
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
        // Id 82 goes to setFormValue with a Boolean cast, so a value of another type throws
        // ClassCastException. Any other id returns false, reporting that this layout does not use
        // it.
        if (82 == variableId) {
            setFormValue((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setFormValue(@Nullable Boolean FormValue) {
        // Only stores the value. No dirty bit is set and no rebind is requested, because
        // executeBindings reads nothing.
        this.mFormValue = FormValue;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flags is the whole pass, and it makes
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}
