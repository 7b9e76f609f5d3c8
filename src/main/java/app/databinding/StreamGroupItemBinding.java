/*
 * Binds a stream group row made of a relative layout and the group name text. setRadioStreamGroup
 * stores the group, sets dirty bit 0x1 and asks for a rebind. executeBindings then reads the
 * group's name and selected flag and shows the name only while the group is not selected. A
 * position can come in through setVariable or setPosition, but it is only stored and touches no
 * dirty bit.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapters.BindingAdapters;

public class StreamGroupItemBinding extends StreamGroupItemBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; mapBindings fills both slots of the two-slot array from the
        // layout's own tags.
        sViewsWithIds = null;
    }

    public StreamGroupItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private StreamGroupItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the group layout and slot 1 the name text, in base constructor order.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.groupLayout.setTag(null);
        this.groupNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. The 0x5 mask in executeBindings includes it, so
                // the first pass sets both the text and the visibility.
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
        boolean variableSet = true;
        // Ids are routed to typed setters, and any other id returns false. A value of the wrong
        // type fails its cast with ClassCastException.
        if (59 == variableId) {
            setRadioStreamGroup((my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup) variable);
        }
        else if (68 == variableId) {
            // A null Integer is unboxed as 0 for setPosition's int parameter.
            setPosition(androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Integer) variable));
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRadioStreamGroup(@Nullable my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup RadioStreamGroup) {
        this.mRadioStreamGroup = RadioStreamGroup;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup radioStreamGroup = mRadioStreamGroup;
        java.lang.String radioStreamGroupName = null;
        boolean radioStreamGroupSelected = false;
        boolean radioStreamGroupSelectednull = false;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null group the name stays null and selected stays false, so the text is
                // cleared but still shown.
                if (radioStreamGroup != null) {
                    // read radioStreamGroup.name
                    radioStreamGroupName = radioStreamGroup.getName();
                    // read radioStreamGroup.selected
                    radioStreamGroupSelected = radioStreamGroup.getSelected();
                }

                // read !radioStreamGroup.selected
                radioStreamGroupSelectednull = !radioStreamGroupSelected;
        }

        // Mask 0x5 is group or invalidate-all, so the text and its visibility are always written
        // together.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(groupNameText, radioStreamGroupName);
            BindingAdapters.visible(groupNameText, radioStreamGroupSelectednull);
        }
    }

    public void setPosition(int position) {
        // Stores the index only: no dirty bit is set and no rebind is requested, so calling this
        // alone changes no view.
        this.mSelectedIndex = position;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
