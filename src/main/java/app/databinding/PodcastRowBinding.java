/*
 * Binds a selectable row, made of a check icon and two text views, to a selected flag and a
 * primary text. Setters store a value, set a dirty bit (0x1 selected, 0x4 primary text, 0x8 full
 * rebind) and request a rebind. executeBindings then swaps the icon and background drawables and
 * shows one of the two text views according to the flag, writing the same primary text into both.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.adapters.BindingAdapters;

public class PodcastRowBinding extends TextPairBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are located by ID, so mapBindings fills all four slots from binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public PodcastRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PodcastRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            );
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit, so the first pass applies the unselected drawables and
        // the text even if nothing is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // ID 36 is unboxed into setSelected's primitive parameter, so a null value throws
        // NullPointerException and a non-Boolean value throws ClassCastException.
        if (36 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (54 == variableId) {
            setSecondaryText((String) variable);
        }
        else if (53 == variableId) {
            setPrimaryText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setPrimaryText(@Nullable String primaryText) {
        this.primaryText = primaryText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setSecondaryText(@Nullable String secondaryText) {
        this.secondaryText = secondaryText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the setters' lock, so a change made during binding triggers a
        // fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = this.selected;
        String primaryText = this.primaryText;
        Drawable imageDrawable = null;
        Drawable backgroundDrawable = null;
        boolean selectedNot = false;

        // Mask 0x9 covers a selection change or a full rebind; each drawable is resolved from its
        // own target view's context.
        if ((dirtyFlags & 0x9L) != 0) {

                if (selected) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }

                // Example: selected true picks ic_check_on and bg_day_on, hides mboundView2 and
                // shows mboundView3. False picks the off drawables and shows mboundView2 instead,
                // so exactly one text view is visible.
                selectedNot = selected ? false : true;
                imageDrawable = AppCompatResources.getDrawable(this.mboundView1.getContext(), selected ? R.drawable.ic_check_on : R.drawable.ic_check_off);
                backgroundDrawable = AppCompatResources.getDrawable(this.rootLayout.getContext(), selected ? R.drawable.bg_day_on : R.drawable.bg_day_off);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.setImageSrc(this.mboundView1, imageDrawable);
            BindingAdapters.setVisible(this.mboundView2, selectedNot);
            BindingAdapters.setVisible(this.mboundView3, selected);
            ViewBindingAdapter.setBackground(this.rootLayout, backgroundDrawable);
        }
        // Mask 0xc covers a primary text change or a full rebind; both views receive the text, so
        // switching the selection needs no text update.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, primaryText);
            TextViewBindingAdapter.setText(this.mboundView3, primaryText);
        }
    }
}
