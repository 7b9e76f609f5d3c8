/*
 * Binds an expandable card header to a nullable expanded flag. setExpanded stores it, marks bit
 * 0x1 and requests a rebind, and executeBindings swaps the indicator arrow and the label colour. A
 * null or false flag gives the down arrow and the dark text colour, while true gives the up arrow
 * and the accent colour. Full rebinds use bit 0x2, and both bits fall under the single 0x3 mask.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.BindingAdapters;
import my.com.fendavel.radiox.R;

public class StatusCardBinding extends DetailCardBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.imageView2, 4);
        sViewsWithIds.put(R.id.imageView3, 5);
        sViewsWithIds.put(R.id.statusIcon, 6);
        sViewsWithIds.put(R.id.nextArrow, 7);
    }

    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    public StatusCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StatusCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Barrier) bindings[3]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (ImageView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            );
        // Only the three tag-located views have their tags cleared; the views located by ID keep
        // theirs.
        this.iconView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelText.setTag(null);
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
        // Only ID 22 is accepted and any other returns false. A non-Boolean value throws
        // ClassCastException, while null is allowed and renders as collapsed.
        if (22 == variableId) {
            setExpanded((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpanded(@Nullable Boolean expanded) {
        this.expanded = expanded;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the setter's lock, so a change arriving mid-pass schedules
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean expanded = this.expanded;
        Drawable expandIconDrawable = null;
        int labelTextColor = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxExpanded = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // The null check plus safeUnbox leaves the value false for a null flag, which
                // selects the collapsed drawable and colour.
                if (expanded != null) {
                    androidxDatabindingViewDataBindingSafeUnboxExpanded = ViewDataBinding.safeUnbox(expanded);
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxExpanded) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                expandIconDrawable = AppCompatResources.getDrawable(this.iconView.getContext(), androidxDatabindingViewDataBindingSafeUnboxExpanded ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);

                // getColorFromResource resolves the colour through the label's context, so
                // configuration qualifiers on the colour resources apply.
                labelTextColor = androidxDatabindingViewDataBindingSafeUnboxExpanded ? ViewDataBinding.getColorFromResource(this.labelText, R.color.accent_text) : ViewDataBinding.getColorFromResource(this.labelText, R.color.text_dark);
        }
        // Both views are written under the same mask in the same pass, so the arrow and the colour
        // cannot disagree afterwards.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageSrc(this.iconView, expandIconDrawable);
            this.labelText.setTextColor(labelTextColor);
        }
    }
}
