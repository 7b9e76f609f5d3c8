/*
 * Binds the wheel-screen layout variant that has a header include. It fills the views declared by
 * WheelScreenBinding from a 23-slot mapBindings array, and on rebind loads two image URIs taken
 * from its headerText and subtitle strings. The included HeaderBinding2 is registered as local
 * field 0, so its changes arrive through onFieldChange and set bit 0x1, and every executeBindings
 * pass also rebinds it. The wheel title and subtitle accessors route to headerText and subtitle,
 * so both naming schemes share one state and one set of dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.adapters.BindingAdapters;
import my.com.fendavel.radiox.R;

public class GamificationBinding extends WheelScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // The 23 slots match the count passed to mapBindings. The include found inside the view at
        // slot 1 is bound into slot 12 using the include_gamification_header layout.
        includes = new ViewDataBinding.IncludedLayouts(23);
        includes.setIncludes(1, new String[]{"include_gamification_header"}, new int[]{12}, new int[]{R.layout.include_gamification_header});
        // The views listed here are located by resource id, each into the slot given.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.guideline1, 6);
        viewsWithIds.put(R.id.promo_view, 7);
        viewsWithIds.put(R.id.button_form, 8);
        viewsWithIds.put(R.id.player_bar, 9);
        viewsWithIds.put(R.id.player_side_bar, 10);
        viewsWithIds.put(R.id.dialog_buttons, 11);
        viewsWithIds.put(R.id.simulation, 13);
        viewsWithIds.put(R.id.scroll_view, 14);
        viewsWithIds.put(R.id.content_view, 15);
        viewsWithIds.put(R.id.header_guideline, 16);
        viewsWithIds.put(R.id.fortune_wheel, 17);
        viewsWithIds.put(R.id.bottom_top_guideline, 18);
        viewsWithIds.put(R.id.bottom_bottom_guideline, 19);
        viewsWithIds.put(R.id.bottom_content, 20);
        viewsWithIds.put(R.id.play_info, 21);
        viewsWithIds.put(R.id.fortune_wheel_container, 22);
    }
    /**
     * Bit 0x1 means the header changed, 0x2 headerText, 0x4 subtitle and 0x8 full invalidation.
     * The starting value of -1 marks everything pending until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public GamificationBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, includes, viewsWithIds));
    }
    private GamificationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: index 0 observes the included header binding (includedHeader), which
        // onFieldChange handles. Slots 6 to 11 wrap only views that are present; an absent view
        // gives a null sub-binding.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (HeaderBinding2) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[5]
            , bindings[6] != null ? ButtonBinding.bind((View) bindings[6]) : null
            , bindings[11] != null ? DialogButtonsBinding.bind((View) bindings[11]) : null
            , bindings[7] != null ? TextBinding.bind((View) bindings[7]) : null
            , bindings[8] != null ? ButtonsFormBinding.bind((View) bindings[8]) : null
            , bindings[10] != null ? MiniPlayerBinding.bind((View) bindings[10]) : null
            , bindings[9] != null ? PaymentFormBinding.bind((View) bindings[9]) : null
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (android.view.View) bindings[17]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (my.com.fendavel.radiox.presentation.commons.view.FortuneWheelContainerView) bindings[16]
            );
        this.closeButton.setTag(null);
        this.footerLayout.setTag(null);
        this.wheelContainer.setTag(null);
        // Registers the included header as an observed child, so its property changes reach
        // onFieldChange.
        setContainedBinding(this.includedHeader);
        this.iconView.setTag(null);
        this.headerLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces any partial bits, because the full-invalidation bit on
                // its own satisfies both masks tested in executeBindings.
                mDirtyFlags = 0x8L;
        }
        // The header include is optional: the spin-and-win layout has none.
        if (includedHeader != null) includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending here, so anything waiting on this
        // binding also waits for the header.
        if (includedHeader != null && includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 58 and 73 match the ids the two setters notify. Any other id returns false.
        if (58 == variableId) {
            setHeaderText((String) variable);
        }
        else if (73 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeaderText(@Nullable String HeaderText) {
        this.headerText = HeaderText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    /** The wheel title of the other layout variant is this layout's header text. */
    @Override
    public void setWheelTitle(@Nullable String wheelTitle) {
        // Routing through setHeaderText means this also sets bit 0x2, notifies id 58 and requests
        // a rebind.
        setHeaderText(wheelTitle);
    }

    /** The wheel subtitle of the other layout variant is this layout's subtitle. */
    @Override
    public void setWheelSubtitle(@Nullable String wheelSubtitle) {
        setSubtitle(wheelSubtitle);
    }

    @Override
    @Nullable
    public String getWheelTitle() {
        return headerText;
    }

    @Override
    @Nullable
    public String getWheelSubtitle() {
        return subtitle;
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData expressions inside the included header follow the same
        // lifecycle as this screen.
        if (includedHeader != null) includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTextView((HeaderBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextView(HeaderBinding2 TextView, int fieldId) {
        // fieldId 0 is the library's id for a change to the whole object. Returning true tells the
        // base class to request a rebind, and any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String headerText = this.headerText;
        String subtitle = this.subtitle;
        // 0xc is 0x8 | 0x4, so closeButton reloads from subtitle on a full invalidation or after
        // setSubtitle. It does not reload when only headerText or the header changed.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.loadImageUri(this.closeButton, subtitle);
        }
        // 0xa is 0x8 | 0x2. For example, after setHeaderText alone the flags are 0x2, and 0x2 &
        // 0xa is nonzero, so iconView reloads while closeButton does not.
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapters.loadImageUri(this.iconView, headerText);
        }
        // Runs on every pass, including one triggered only by bit 0x1, so header changes reach the
        // header's own views.
        if (includedHeader != null) executeBindingsOn(includedHeader);
    }

    /* flag mapping
        flag 0 (0x1L): textView
        flag 1 (0x2L): headerText
        flag 2 (0x4L): subtitle
        flag 3 (0x8L): null
    flag mapping end*/
}
