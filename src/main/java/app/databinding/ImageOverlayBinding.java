/*
 * Binds the image overlay layout, which has no variables or expressions. The constructor maps
 * eight slots, passes seven views to the superclass by index and keeps the root RelativeLayout
 * itself. executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.radiox.R;

public class ImageOverlayBinding extends HeaderMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;

        // Seven views are located by id into slots 1 to 7; slot 0 is the root, found through its
        // binding tag.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.shadow_view, 1);
        VIEW_IDS.put(R.id.top_guideline, 2);
        VIEW_IDS.put(R.id.bottom_guideline, 3);
        VIEW_IDS.put(R.id.close_button, 4);
        VIEW_IDS.put(R.id.footer_carousel, 5);
        VIEW_IDS.put(R.id.info_button, 6);
        VIEW_IDS.put(R.id.number_content, 7);
    }

    // views
    @NonNull
    private final RelativeLayout overlayLayout;

    // states
    private long dirtyFlags = -1L;


    public ImageOverlayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 8 matches the seven id entries plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions, a pass consists only of clearing the flags, after which
            // hasPendingBindings reports false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit in use; once set it keeps hasPendingBindings true until the next
            // pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are observed, so there is no field change to handle.
        return false;
    }


    private ImageOverlayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.view.View) bindings[7]
        );


        // The root is kept in this class's own field; its tag is cleared, and the binding is then
        // stored on the root and a first pass scheduled.
        this.overlayLayout = (android.widget.RelativeLayout) bindings[0];
        this.overlayLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
