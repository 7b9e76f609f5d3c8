/*
 * Styles one MaterialButton from a nullable enabled flag and sets its text from a nullable label.
 * Setters store the value, set bit 0x1 or 0x2 under the lock and request a rebind. executeBindings
 * takes and clears the bits. It resolves text, stroke and background-tint colors from resources
 * when 0x1 or the full-refresh bit 0x4 is set, and applies the label when 0x2 or 0x4 is set.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class ColoredButtonBinding extends ActionButtonBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ColoredButtonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ColoredButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            );
        this.button.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, which passes both the 0x5 and 0x6 masks, so one
                // pass after construction writes both the colors and the text.
                mDirtyFlags = 0x4L;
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
        // Id 46 goes to setEnabled and 81 to setLabel. Any other id returns false without changing
        // anything.
        boolean variableSet = true;
        if (46 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else if (81 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enabled = mEnabled;
        java.lang.String label = mLabel;
        int buttonTextColor = 0;
        int buttonStrokeColor = 0;
        int buttonBackgroundTintColor = 0;

        if ((dirtyFlags & 0x5L) != 0) {
                // A null enabled value unboxes to false, so the button shows the disabled colors
                // until enabled is set to true.
                boolean enabledValue = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
                if((dirtyFlags & 0x5L) != 0) {
                    if(enabledValue) {
                            // These extra bits are set only in the local copy, to record which
                            // branch was taken; mDirtyFlags is not touched.
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                Context context = getRoot().getContext();
                // Enabled true gives accent_text for text and stroke with a
                // button_background_enabled tint. False or null gives text_dark text, a
                // button_stroke_disabled stroke and a button_background_disabled tint.
                buttonTextColor = enabledValue ? ContextCompat.getColor(context, R.color.accent_text) : ContextCompat.getColor(context, R.color.text_dark);
                buttonBackgroundTintColor = ContextCompat.getColor(getRoot().getContext(), enabledValue ? R.color.button_background_enabled : R.color.button_background_disabled);
                buttonStrokeColor = ContextCompat.getColor(getRoot().getContext(), enabledValue ? R.color.accent_text : R.color.button_stroke_disabled);
        }
        // Mask 0x6 is the label bit or a full refresh. A null label is passed through to the
        // button as null.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, label);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.button.setTextColor(buttonTextColor);
            // The single stroke color is wrapped in a ColorStateList, so it applies in every view
            // state.
            this.button.setStrokeColor(androidx.databinding.adapters.Converters.convertColorToColorStateList(buttonStrokeColor));
            // The background tint is applied only when the build SDK is 21 or newer. Below that
            // the button keeps the background it already has.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                this.button.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(buttonBackgroundTintColor));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): enabled
        flag 1 (0x2L): label
        flag 2 (0x4L): null
    flag mapping end*/
}
