/*
 * Binds a player screen layout that has no variables. The constructor maps 21 view slots by id,
 * hands them to VideoPlayerBinding as typed fields and clears the root tag. The dirty flag only
 * tracks whether the initial pass has run; executeBindings does nothing but clear it, so
 * hasPendingBindings reports false after the first pass.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PlayerFragmentBinding extends VideoPlayerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set; invalidateAll in the constructor replaces it with 0x1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        // No included layouts are mapped, so the header view at slot 1 is found through
        // sViewsWithIds and wrapped in the constructor.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.player_view, 2);
        sViewsWithIds.put(R.id.first_divider, 3);
        sViewsWithIds.put(R.id.second_divider, 4);
        sViewsWithIds.put(R.id.fourth_image_view, 5);
        sViewsWithIds.put(R.id.third_divider, 6);
        sViewsWithIds.put(R.id.progress_bar_5, 7);
        sViewsWithIds.put(R.id.second_frame_layout, 8);
        sViewsWithIds.put(R.id.first_text_view, 9);
        sViewsWithIds.put(R.id.view_pager, 10);
        sViewsWithIds.put(R.id.first_linear_layout, 11);
        sViewsWithIds.put(R.id.second_image_view, 12);
        sViewsWithIds.put(R.id.second_linear_layout, 13);
        sViewsWithIds.put(R.id.first_card_view, 14);
        sViewsWithIds.put(R.id.first_image_view, 15);
        sViewsWithIds.put(R.id.third_card_view, 16);
        sViewsWithIds.put(R.id.fifth_image_view, 17);
        sViewsWithIds.put(R.id.second_text_view_2, 18);
        sViewsWithIds.put(R.id.second_card_view, 19);
        sViewsWithIds.put(R.id.third_image_view, 20);
    }

    public PlayerFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 21 covers the root at slot 0 plus the 20 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private PlayerFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable field is watched, which is why
        // onFieldChange always returns false. Slot 1 becomes a ToolbarBinding, or null when that
        // view is missing.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[14]
                , (androidx.cardview.widget.CardView) bindings[19]
                , (androidx.cardview.widget.CardView) bindings[16]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[17]
                , bindings[1] != null ? app.databinding.ToolbarBinding.bind((android.view.View) bindings[1]) : null
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.ProgressBar) bindings[7]
                , (my.com.fendavel.player.view.PlayerView) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[18]
                , (android.view.View) bindings[3]
                , (androidx.viewpager2.widget.ViewPager2) bindings[10]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[6]
                );
        // Only the root view in slot 0 has its tag cleared here.
        this.firstFrameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true for every id without storing anything, as this binding holds no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to push to views; clearing the flag ends the pending state started by
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
