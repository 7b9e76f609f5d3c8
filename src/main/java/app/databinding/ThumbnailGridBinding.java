/*
 * Binds a header layout of six images, a container and a badge view under a RelativeLayout root
 * and hands them to ToolbarBinding. It declares no variables. setVariable stores nothing and
 * executeBindings only clears the dirty flag, so binding passes change no views.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ThumbnailGridBinding extends ToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        // All eight child views are found by ID at slots 1 through 8. Slot 0, the root, is not
        // listed and is filled from its own tag, which the constructor then resets.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_home_logo, 1);
        sViewsWithIds.put(R.id.iv_app_bar_banner_white, 2);
        sViewsWithIds.put(R.id.container_4, 3);
        sViewsWithIds.put(R.id.iv_home_event, 4);
        sViewsWithIds.put(R.id.iv_home_search_icon, 5);
        sViewsWithIds.put(R.id.iv_header_main_prayer_times, 6);
        sViewsWithIds.put(R.id.iv_notifications_button, 7);
        sViewsWithIds.put(R.id.header_notification_badge, 8);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public ThumbnailGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewsWithIds));
    }
    private ThumbnailGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by position in ToolbarBinding's constructor order, which differs from
        // the slot numbering. Six arguments share the ImageView type, so a mismatch would still
        // compile.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[7]
            , (RelativeLayout) bindings[3]
            , (View) bindings[8]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 makes hasPendingBindings report true until the next executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for every ID and keeps nothing, so setting a variable has no effect on
            // the views.
            return true;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write, so the pass only resets the flag under the same lock
        // hasPendingBindings reads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
