/*
 * Binds a loading overlay layout. It maps six slots, wraps an optional included header in its own
 * binding, and ties the visibility of a GIF view to a Boolean loading variable. setLoading stores
 * the value, sets a dirty bit, notifies listeners and requests a rebind; executeBindings then
 * hands the value to a visibility binding adapter. A second variable, set through setEmpty, is
 * only stored.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SwitchLayoutBindingImpl extends LoadingOverlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.switch_layout_header_5c, 2);
        sViewsWithIds.put(R.id.switch_layout_card_view_16e, 3);
        sViewsWithIds.put(R.id.switch_layout_image_view_16d, 4);
        sViewsWithIds.put(R.id.container_5, 5);
    }
    // variables
    private long mDirtyFlags = -1L;
    public SwitchLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root in slot 0, the GIF view in slot 1, and slots 2 to 5 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SwitchLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , bindings[2] != null ? HeaderBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (pl.droidsonroids.gif.GifImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            );
        this.rootLayout.setTag(null);
        this.loadingGif.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. executeBindings tests 0x5, so after construction
                // 0x4 & 0x5 = 0x4 and the adapter runs.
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
        if (75 == variableId) {
            // setEmpty takes an Object, so any value is accepted. Id 44 casts to Boolean, and a
            // value of another type throws ClassCastException.
            setEmpty(variable);
        }
        else if (44 == variableId) {
            setLoading((Boolean) variable);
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

    @Override
    public void setLoading(@Nullable Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with id 44, the same id setVariable routes to this setter, then schedules
        // executeBindings.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setEmpty(@Nullable Object SecondaryValue) {
        this.mEmpty = SecondaryValue;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loading = mLoading;
        // 0x5 combines the setLoading bit 0x1 with the invalidate bit 0x4. For example,
        // setLoading(true) leaves the flags at 0x1, 0x1 & 0x5 = 0x1, so visibility is updated. A
        // null loading value is passed to the adapter as is.
        if ((dirtyFlags & 0x5L) != 0) {
            app.adapters.BindingAdapters.setVisible(this.loadingGif, loading);
        }
    }
}
