/*
 * Binds a layout of three aspect-ratio frames, each holding an image, to named fields without
 * binding any data. The public constructor finds the views, and the private one casts them into
 * the superclass fields. It then invalidates, so the first pass runs an executeBindings that only
 * clears the dirty flags. No variable is read, so after that pass hasPendingBindings stays false
 * until invalidateAll runs again.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AspectRatioImagesBinding extends FrameLayoutsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so slots 1 to 6
     * hold the frames and the images.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ratio_frame_three, 1);
        sViewsWithIds.put(R.id.image_three, 2);
        sViewsWithIds.put(R.id.ratio_frame_two, 3);
        sViewsWithIds.put(R.id.image_two, 4);
        sViewsWithIds.put(R.id.ratio_frame_one, 5);
        sViewsWithIds.put(R.id.image_one, 6);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until executeBindings first
     * clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AspectRatioImagesBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six ids mapped above; there are no includes, so
        // sIncludes stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private AspectRatioImagesBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go frame one, two, three, then image one, two, three; for example
        // ratio_frame_one, mapped to slot 5, is the first frame passed.
        super(bindingComponent, root, 0
            , (my.com.fendavel.android.shared.commons.views.FixedAspectRatioFrameLayout) bindings[5]
            , (my.com.fendavel.android.shared.commons.views.FixedAspectRatioFrameLayout) bindings[3]
            , (my.com.fendavel.android.shared.commons.views.FixedAspectRatioFrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root has no id entry and sits at slot 0; its tag is cleared once it has been mapped.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

}
