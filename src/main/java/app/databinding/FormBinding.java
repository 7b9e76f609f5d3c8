/*
 * Concrete binding for a registration form layout with one variable, selected, which picks the
 * icon view's drawable: ic_radio_button_on when true, and ic_radio_button_off when false or null.
 * setSelected stores the value, sets bit 0x1 under the object lock and requests a rebind, while
 * invalidateAll sets 0x2 instead. executeBindings takes and clears the pending bits; if either is
 * present, it loads the drawable through AppCompatResources and hands it to
 * BindingAdapters.setImageSrc. Every other view is only located and passed to the superclass as a
 * reference, and none of them is bound to data here.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

public class FormBinding extends EventUserRegistrationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns the ids of views without binding expressions to slots 2 to 45 of the bindings
        // array; slots 0 and 1 hold the two views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.form_constraint_layout_111, 2);
        sViewsWithIds.put(R.id.form_text_view_7ee, 3);
        sViewsWithIds.put(R.id.form_text_view_857, 4);
        sViewsWithIds.put(R.id.form_edit_text_1e4, 5);
        sViewsWithIds.put(R.id.form_text_view_7f0, 6);
        sViewsWithIds.put(R.id.form_text_view_7e0, 7);
        sViewsWithIds.put(R.id.form_edit_text_1d4, 8);
        sViewsWithIds.put(R.id.form_image_view_31b, 9);
        sViewsWithIds.put(R.id.form_text_view_7e2, 10);
        sViewsWithIds.put(R.id.form_text_view_812, 11);
        sViewsWithIds.put(R.id.form_edit_text_1dc, 12);
        sViewsWithIds.put(R.id.form_spinner_1dd, 13);
        sViewsWithIds.put(R.id.form_constraint_layout_464, 14);
        sViewsWithIds.put(R.id.form_text_view_7e7, 15);
        sViewsWithIds.put(R.id.form_image_view_31f, 16);
        sViewsWithIds.put(R.id.form_text_view_7e8, 17);
        sViewsWithIds.put(R.id.form_text_view_7ea, 18);
        sViewsWithIds.put(R.id.form_text_view_7e9, 19);
        sViewsWithIds.put(R.id.form_material_card_view_1c6, 20);
        sViewsWithIds.put(R.id.form_image_view_33f, 21);
        sViewsWithIds.put(R.id.form_text_view_817, 22);
        sViewsWithIds.put(R.id.form_text_view_7d1, 23);
        sViewsWithIds.put(R.id.form_constraint_layout_452, 24);
        sViewsWithIds.put(R.id.form_edit_text_1d1, 25);
        sViewsWithIds.put(R.id.form_image_view_300, 26);
        sViewsWithIds.put(R.id.form_image_view_317, 27);
        sViewsWithIds.put(R.id.form_text_view_7d3, 28);
        sViewsWithIds.put(R.id.form_text_view_7fc, 29);
        sViewsWithIds.put(R.id.form_radio_group_5c1, 30);
        sViewsWithIds.put(R.id.form_radio_button_5b6, 31);
        sViewsWithIds.put(R.id.form_radio_button_5b4, 32);
        sViewsWithIds.put(R.id.form_text_view_7fe, 33);
        sViewsWithIds.put(R.id.form_text_view_846, 34);
        sViewsWithIds.put(R.id.form_edit_text_1e2, 35);
        sViewsWithIds.put(R.id.form_layout_edit_text_1e1, 36);
        sViewsWithIds.put(R.id.form_text_view_848, 37);
        sViewsWithIds.put(R.id.form_button_c0, 38);
        sViewsWithIds.put(R.id.form_image_view_36f, 39);
        sViewsWithIds.put(R.id.form_otp_text_view_1e9, 40);
        sViewsWithIds.put(R.id.form_text_view_917, 41);
        sViewsWithIds.put(R.id.form_view_19e, 42);
        sViewsWithIds.put(R.id.form_relative_layout_5b0, 43);
        sViewsWithIds.put(R.id.form_text_view_8e9, 44);
        sViewsWithIds.put(R.id.form_button_c8, 45);
    }
    /**
     * Starts with every bit set, so a pending binding is reported until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;
    public FormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 slots cover indices 0 to 45, the highest index placed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private FormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type found at that slot and each argument must sit in the
        // superclass parameter order; a mismatched type throws ClassCastException when the binding
        // is built.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[38]
            , (android.widget.Button) bindings[45]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[42]
            , (com.google.android.material.card.MaterialCardView) bindings[20]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[12]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.EditText) bindings[36]
            , (android.widget.EditText) bindings[35]
            , (android.widget.EditText) bindings[5]
            , (my.com.fendavel.radiox.presentation.commons.view.OtpTextView) bindings[40]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RadioButton) bindings[32]
            , (android.widget.RadioButton) bindings[31]
            , (android.widget.RadioGroup) bindings[30]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[44]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Only icon and container carry binding tags, so only they need clearing; setRootTag and
        // invalidateAll then attach this binding to root and queue the first bind.
        this.icon.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. The 0x3 mask in executeBindings includes it, so a
                // full invalidation reloads the icon even when selected never changed.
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
        // 20 is the binding id of selected; any other id returns false, so the caller knows that
        // variable does not belong to this layout.
        if (20 == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable Boolean Selected) {
        // The field is written before the dirty bit and the change notification, so a rebind set
        // off by either one sees the new value.
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing mDirtyFlags under the same lock means a setSelected call arriving
        // after this point keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selected = this.selected;
        // Stays null when neither bit is set, and is then not read, because the apply step checks
        // the same mask.
        android.graphics.drawable.Drawable androidxAppcompatResourcesGetDrawableIconAndroidRAttrDrawableRadioSelectedIconAndroidRAttrDrawableRadioSelect = null;

        // Example: setSelected(true) sets 0x1, 0x1 & 0x3 is non-zero, and the icon gets
        // ic_radio_button_on. After invalidateAll only 0x2 is set, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
                // a null selection counts as not selected
                boolean selected_ = ViewDataBinding.safeUnbox(selected);
                if((dirtyFlags & 0x3L) != 0) {
                    if(selected_) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // The drawable is resolved from the icon's own context, so it uses that view's
                // resources and theme.
                androidxAppcompatResourcesGetDrawableIconAndroidRAttrDrawableRadioSelectedIconAndroidRAttrDrawableRadioSelect = ((selected_) ? (AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_radio_button_on)) : (AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_radio_button_off)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Uses the same mask as the block that computes the drawable, so the icon is set
            // exactly when a new drawable was resolved.
            app.adapters.BindingAdapters.setImageSrc(this.icon, androidxAppcompatResourcesGetDrawableIconAndroidRAttrDrawableRadioSelectedIconAndroidRAttrDrawableRadioSelect);
        }
    }
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): null
    flag mapping end*/
}
