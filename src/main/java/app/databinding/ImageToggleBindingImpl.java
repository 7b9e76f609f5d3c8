/*
 * Shows an icon whose drawable follows a Boolean enabled value, alongside an included toolbar and
 * a list. The constructor maps four slots, binds the include if it is present and forces a first
 * rebind. setEnabled stores the value, marks bit 0 dirty and schedules a rebind. executeBindings
 * takes and clears the dirty bits under the object's lock, picks a drawable and passes it to
 * BindingAdapters.setImageSrc.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapters.BindingAdapters;

public class ImageToggleBindingImpl extends ListScreenBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        // Slot 0 is the root and slot 1 the tagged icon; with these two ids, mapBindings needs 4
        // slots.
        sViewsWithIds.put(R.id.recycler_view_5, 3);
    }

    public ImageToggleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImageToggleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , bindings[2] != null ? ProgressBarBinding4.bind((View) bindings[2]) : null
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.icon.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full invalidation. The 0x3 mask in executeBindings includes it, so
                // the icon is set on the first pass even if setEnabled is never called.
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
        // Only this id is accepted. The value is cast to Boolean, so any other object type throws
        // ClassCastException.
        if (49 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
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
        boolean enabledBoolean = false;
        android.graphics.drawable.Drawable imageSrcEnabledIconImageDrawableAndroidDrawableIcWatchAndCheckCircleGreyAndroidDrawableIcWatchAndCheckCircleWhite = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // read enabled
            enabledBoolean = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
            if((dirtyFlags & 0x3L) != 0) {
                if(enabledBoolean) {
                        // Records in the local copy of the flags which branch was chosen: 0x8 for
                        // true, 0x4 for false.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), enabled ? R.drawable.ic_watch_and_check_circle_grey : R.drawable.ic_watch_and_check_circle_white)
                imageSrcEnabledIconImageDrawableAndroidDrawableIcWatchAndCheckCircleGreyAndroidDrawableIcWatchAndCheckCircleWhite = androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), enabledBoolean ? my.com.fendavel.radiox.R.drawable.ic_watch_and_check_circle_grey : my.com.fendavel.radiox.R.drawable.ic_watch_and_check_circle_white);
        }
        // Example: setEnabled(true) leaves flags at 0x1 and the mask matches. enabledBoolean is
        // true, so the grey drawable is loaded with the icon's context and applied. False or null
        // gives the white one.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageSrc(this.icon, imageSrcEnabledIconImageDrawableAndroidDrawableIcWatchAndCheckCircleGreyAndroidDrawableIcWatchAndCheckCircleWhite);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): enabled
        flag 1 (0x2L): null
        flag 2 (0x4L): enabled is false
        flag 3 (0x8L): enabled is true
    flag mapping end*/
}
