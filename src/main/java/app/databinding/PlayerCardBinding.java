/*
 * Binds one nullable Boolean, visible, to a card layout whose views are handed to
 * ItemVideoFeedBinding. Setting visible marks bit 0x1 and asks for a rebind. executeBindings takes
 * and clears the flags under the lock. Under mask 0x3, it sends the unboxed value for playerView
 * and its negation for coverView to BindingAdapters.setVisible. The other views are only located
 * and stored.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import app.adapters.BindingAdapters;

import my.com.fendavel.player.view.PlayerView;

public class PlayerCardBinding extends ItemVideoFeedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These ids fill slots 3 to 10 of the bindings array; slots 0 to 2 have no entry in this
        // table.
        sViewsWithIds.put(R.id.feed_item_relative_layout_673, 3);
        sViewsWithIds.put(R.id.player_card_linear_layout_4ae, 4);
        sViewsWithIds.put(R.id.player_card_circle_image_view_3f4, 5);
        sViewsWithIds.put(R.id.player_card_text_view_907, 6);
        sViewsWithIds.put(R.id.player_card_text_view_908, 7);
        sViewsWithIds.put(R.id.player_card_text_view_909, 8);
        sViewsWithIds.put(R.id.feed_item_aspect_ratio_frame_layout_674, 9);
        sViewsWithIds.put(R.id.view_pager, 10);
    }
    /**
     * Starts with all bits set, but the private constructor's invalidateAll replaces this with
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public PlayerCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the eight ids above plus slots 0 to 2, which the table does not name.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PlayerCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (CircleImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (PlayerView) bindings[1]
            , (RelativeLayout) bindings[3]
            , (AspectRatioFrameLayout) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (View) bindings[2]
            , (ViewPager2) bindings[10]
            );
        this.cardView.setTag(null);
        this.playerView.setTag(null);
        this.coverView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 32 is the same one setVisible reports through notifyPropertyChanged. Any other id
        // returns false and changes nothing.
        if (32 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisible(@Nullable java.lang.Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero under the lock means a setVisible that runs during this pass
        // is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean visible = mVisible;
        boolean boolean_visible = false;
        boolean visibleNot = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null Boolean into false, so while visible is null the player view
            // gets false and the cover view gets true. For example, setVisible(true) leaves flags
            // at 0x1, and 0x1 & 0x3 is nonzero. The player view then gets true and the cover view
            // false.
            boolean_visible = ViewDataBinding.safeUnbox(visible);
            visibleNot = !boolean_visible;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setVisible(this.playerView, boolean_visible);
            BindingAdapters.setVisible(this.coverView, visibleNot);
        }
    }
}
