/*
 * Binds a player layout. It collects twenty-four views from the inflated tree into an array, in
 * slots chosen by sViewsWithIds, and passes them to the superclass in that class's parameter
 * order. It declares no variables and observes no fields, so after construction its only work is
 * the dirty-flag cycle: one bit is set on invalidate and cleared when bindings execute. Callers
 * reach the views through the superclass fields.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PlayerLayoutBindingImpl extends EmptyStateBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 23 map view ids to array positions. Slot 0 is not listed; it is passed on as
        // the RelativeLayout root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player_layout_view_336, 1);
        sViewsWithIds.put(R.id.player_layout_frame_layout_33a, 2);
        sViewsWithIds.put(R.id.player_layout_image_view_32a, 3);
        sViewsWithIds.put(R.id.player_layout_view_59a, 4);
        sViewsWithIds.put(R.id.player_layout_text_view_599, 5);
        sViewsWithIds.put(R.id.player_layout_linear_layout_460, 6);
        sViewsWithIds.put(R.id.player_layout_frame_layout_24a, 7);
        sViewsWithIds.put(R.id.player_layout_aspect_aware_image_view_3aa, 8);
        sViewsWithIds.put(R.id.player_layout_aspect_aware_image_view_3ab, 9);
        sViewsWithIds.put(R.id.player_layout_aspect_aware_image_view_3ac, 10);
        sViewsWithIds.put(R.id.player_layout_linear_layout_496, 11);
        sViewsWithIds.put(R.id.player_layout_text_view_8a3, 12);
        sViewsWithIds.put(R.id.player_layout_text_view_8a2, 13);
        sViewsWithIds.put(R.id.player_layout_button_b3, 14);
        sViewsWithIds.put(R.id.player_layout_button_b4, 15);
        sViewsWithIds.put(R.id.player_layout_linear_layout_497, 16);
        sViewsWithIds.put(R.id.player_layout_text_view_8a4, 17);
        sViewsWithIds.put(R.id.player_layout_button_b5, 18);
        sViewsWithIds.put(R.id.player_layout_button_b6, 19);
        sViewsWithIds.put(R.id.player_layout_linear_layout_498, 20);
        sViewsWithIds.put(R.id.player_layout_text_view_8a5, 21);
        sViewsWithIds.put(R.id.player_layout_button_b7, 22);
        sViewsWithIds.put(R.id.player_layout_button_b8, 23);
    }
    // variables
    private long mDirtyFlags = -1L;
    public PlayerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array size: the 23 mapped ids plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private PlayerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not the slot numbers. For
        // example, slot 13 comes before slot 12 among the text views, so each cast must be checked
        // against its slot when the layout changes.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[23]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (my.com.fendavel.android.shared.commons.views.AspectAwareImageView) bindings[8]
            , (my.com.fendavel.android.shared.commons.views.AspectAwareImageView) bindings[9]
            , (my.com.fendavel.android.shared.commons.views.AspectAwareImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            );
        // Clears the tag of mboundView0 and tags the root with this binding so it can be found
        // from the view later. invalidateAll then schedules the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since nothing else is tracked.
                mDirtyFlags = 0x1L;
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
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so there is never an observed
        // change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flags ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
