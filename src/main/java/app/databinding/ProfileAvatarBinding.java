/*
 * Binds a profile avatar layout that has no binding expressions. The public constructor maps the
 * inflated tree into eleven slots, passes ten typed views to ProfileImageBinding and keeps the
 * root LinearLayout itself. The dirty flag only records whether a pass is pending: it starts fully
 * set, becomes 1 after invalidateAll and returns to 0 in executeBindings, which touches no view.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileAvatarBinding extends ProfileImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includes = null;
        viewIdMap = new SparseIntArray();
        // Ids cover slots 1 to 10; slot 0 is not listed and is read below as the root
        // LinearLayout.
        viewIdMap.put(R.id.avatar_holder, 1);
        viewIdMap.put(R.id.edit_icon, 2);
        viewIdMap.put(R.id.frame_first, 3);
        viewIdMap.put(R.id.avatar_image, 4);
        viewIdMap.put(R.id.email_view, 5);
        viewIdMap.put(R.id.name_view, 6);
        viewIdMap.put(R.id.badge_frame, 7);
        viewIdMap.put(R.id.overlay_image, 8);
        viewIdMap.put(R.id.background_image, 9);
        viewIdMap.put(R.id.progress_bar_3, 10);
    }

    private long dirtyFlags;

    @NonNull
    private final LinearLayout rootLayout;

    public ProfileAvatarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIdMap));
    }

    private ProfileAvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable is tracked; the arguments follow the base
        // constructor's order, not slot order.
        super(bindingComponent, root, 0, (ImageView) bindings[9], (ImageView) bindings[8], (FrameLayout) bindings[3], (FrameLayout) bindings[7], (ImageView) bindings[2], (CircleImageView) bindings[4], (ProgressBar) bindings[10], (RelativeLayout) bindings[1], (TextView) bindings[6], (TextView) bindings[5]);
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker left on the view by the layout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as accepted, although there is nothing to store.
        return true;
    }
}
