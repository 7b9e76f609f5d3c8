/*
 * Maps a reactions detail layout with twenty-four id-bearing views onto ContentDetailBindingBase.
 * mapBindings fills a 25-slot array in which slot 0 is the root. The private constructor then
 * passes the slots to the superclass in its parameter order, which differs from slot order.
 * Afterwards the root's tag is cleared and replaced by setRootTag, and invalidateAll marks the
 * binding dirty so requestRebind schedules executeBindings, which only clears the flags.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import my.com.fendavel.radiox.presentation.commons.view.AstroEditText;
import my.com.fendavel.radiox.presentation.commons.view.FadedRecyclerView;
import my.com.fendavel.radiox.presentation.commons.view.ReactionCountView;
import my.com.fendavel.radiox.presentation.commons.view.ReactionsContainerView;

public class ReactionsDetailBindingImpl extends ContentDetailBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id's value is its index into the bindings array, so the size passed to mapBindings
        // must exceed the largest index, 24.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reactions_detail_faded_recycler_view_69a, 1);
        sViewsWithIds.put(R.id.reactions_detail_material_button_b1, 2);
        sViewsWithIds.put(R.id.reactions_detail_reactions_container_view_5bb, 3);
        sViewsWithIds.put(R.id.reactions_detail_constraint_layout_178, 4);
        sViewsWithIds.put(R.id.reactions_detail_text_view_8ba, 5);
        sViewsWithIds.put(R.id.reactions_detail_reaction_count_view_5b9, 6);
        sViewsWithIds.put(R.id.reactions_detail_frame_layout_23c, 7);
        sViewsWithIds.put(R.id.reactions_detail_recycler_view_69b, 8);
        sViewsWithIds.put(R.id.reactions_detail_relative_layout_5d8, 9);
        sViewsWithIds.put(R.id.reactions_detail_linear_layout_17b, 10);
        sViewsWithIds.put(R.id.reactions_detail_astro_edit_text_1e0, 11);
        sViewsWithIds.put(R.id.reactions_detail_text_view_916, 12);
        sViewsWithIds.put(R.id.reactions_detail_horizontal_scroll_view_73a, 13);
        sViewsWithIds.put(R.id.reactions_detail_card_view_17a, 14);
        sViewsWithIds.put(R.id.background, 15);
        sViewsWithIds.put(R.id.reactions_detail_constraint_layout_179, 16);
        sViewsWithIds.put(R.id.reactions_detail_reaction_count_view_5ba, 17);
        sViewsWithIds.put(R.id.reactions_detail_text_view_8bb, 18);
        sViewsWithIds.put(R.id.reactions_detail_linear_layout_465, 19);
        sViewsWithIds.put(R.id.reactions_detail_card_view_16f, 20);
        sViewsWithIds.put(R.id.reactions_detail_text_view_7ba, 21);
        sViewsWithIds.put(R.id.reactions_detail_linear_layout_4a2, 22);
        sViewsWithIds.put(R.id.reactions_detail_material_card_view_172, 23);
        sViewsWithIds.put(R.id.reactions_detail_text_view_83b, 24);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ReactionsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ReactionsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched by position, not by slot. For example, R.id.background is put at
        // slot 15 above, so bindings[15] is cast to ImageView and passed as the eleventh view
        // argument. Reordering a base-class parameter without reordering these casts would hand a
        // view to the wrong field or throw ClassCastException. Two parameters receive null, so
        // those base fields stay null in this binding.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[2]
            , null
            , (CardView) bindings[20]
            , (MaterialCardView) bindings[23]
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[16]
            , (CardView) bindings[14]
            , (LinearLayout) bindings[10]
            , (AstroEditText) bindings[11]
            , (FrameLayout) bindings[7]
            , (ImageView) bindings[15]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[22]
            , (ReactionCountView) bindings[6]
            , (ReactionCountView) bindings[17]
            , (ReactionsContainerView) bindings[3]
            , (View) bindings[0]
            , (RelativeLayout) bindings[9]
            , null
            , (FadedRecyclerView) bindings[1]
            , (RecyclerView) bindings[8]
            , (HorizontalScrollView) bindings[13]
            , (TextView) bindings[21]
            , (TextView) bindings[24]
            , (TextView) bindings[5]
            , (TextView) bindings[18]
            , (TextView) bindings[12]
        );
        // Clears the mapping tag on rootView before setRootTag attaches this binding to the root
        // view.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags start with every bit set; this narrows them to a single nonzero bit,
                // which is enough for hasPendingBindings to report true.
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
        // Returns true for every id and stores nothing, so setting any variable appears to
        // succeed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The zero local field count given to the superclass means no observables are tracked, so
        // any change notification is ignored.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
