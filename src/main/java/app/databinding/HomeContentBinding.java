/*
 * Binds a home screen layout that embeds a toolbar layout. It locates every view once, keeps a bit
 * set of which inputs changed, and applies only the affected updates on each rebind. setTitle and
 * setSelected, or setVariable with ids 58 and 28, store a value, set its bit and call
 * requestRebind; invalidateAll sets the catch-all bit instead. executeBindings then takes and
 * clears the bits under a lock, passes the title to the icon loader, shows or hides mainLayout
 * from selected, and finally runs the toolbar's own pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obleno.sdk.R;
import com.google.android.material.card.MaterialCardView;

import app.adapters.BindingAdapters;

public class HomeContentBinding extends HomeFragmentBinding  {

	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts =
			new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
	@Nullable
	private static final android.util.SparseIntArray viewIdMap;
	static {
		// The view in slot 1 contains one include, tagged include_header_main_white, whose binding
		// goes into slot 4. The constructor casts that slot to ToolbarBinding.
		includedLayouts.setIncludes(
				1, new String[] {"include_header_main_white"},
				new int[] {4}, new int[] {R.layout.include_header_main_white});
		// Maps the ids of plain views to binding slots 5 to 21. Slots 0 to 4 are filled otherwise,
		// slot 4 through the include above.
		viewIdMap = new android.util.SparseIntArray();
		viewIdMap.put(R.id.horizontal_list, 5);
		viewIdMap.put(R.id.subtitle_text, 6);
		viewIdMap.put(R.id.title_text_4, 7);
		viewIdMap.put(R.id.button_layout, 8);
		viewIdMap.put(R.id.grid_list, 9);
		viewIdMap.put(R.id.progress_bar, 10);
		viewIdMap.put(R.id.empty_text, 11);
		viewIdMap.put(R.id.footer_text, 12);
		viewIdMap.put(R.id.header_layout_2, 13);
		viewIdMap.put(R.id.body_layout, 14);
		viewIdMap.put(R.id.refresh_layout, 15);
		viewIdMap.put(R.id.list_view, 16);
		viewIdMap.put(R.id.guideline, 17);
		viewIdMap.put(R.id.card, 18);
		viewIdMap.put(R.id.root_layout_2, 19);
		viewIdMap.put(R.id.logo_image, 20);
		viewIdMap.put(R.id.back_button, 21);
	}
	// bit 0: header, bit 1: title, bit 2: selected, bit 3: invalidate all
	private long dirtyFlags = -1L;
    public HomeContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 22-slot array. The private constructor casts
        // each slot to its view type, so a slot holding another type fails with
        // ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, includedLayouts, viewIdMap));
    }
    private HomeContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. onFieldChange treats local field 0 as the
        // included ToolbarBinding.
        super(bindingComponent, root, 1
            , (ImageButton) bindings[21]
            , (ConstraintLayout) bindings[19]
            , (CoordinatorLayout) bindings[0]
            , (MaterialCardView) bindings[18]
            , (Guideline) bindings[17]
            , (ToolbarBinding) bindings[4]
            , (ImageView) bindings[20]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[8]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (ProgressBar) bindings[10]
            , (RecyclerView) bindings[16]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[9]
            , (SwipeRefreshLayout) bindings[15]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            );
        // Tags on these views are cleared once mapBindings has located them.
        this.rootLayout.setTag(null);
        // Links the included toolbar binding to this one as its container.
        setContainedBinding(this.includedToolbar);
        this.headerLayout.setTag(null);
        this.iconImage.setTag(null);
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with the catch-all bit 0x8 and schedules the first
        // full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. The catch-all bit alone is enough, because both masks tested in
        // executeBindings, 0xc and 0xa, include 0x8.
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        // The toolbar is invalidated too, so a full rebind here also rebinds the included layout.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while either this binding's bits or the toolbar's are pending. The lock covers
     * only the read of this binding's own flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 58 and 28 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // reports false, and a value of the wrong type fails the cast with ClassCastException.
        if (58 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (28 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value, marks bit 0x2, notifies listeners under id 58 and schedules a rebind.
     * Repeated calls before the rebind simply overwrite the field.
     */
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeaderChange((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1 and reports a change; every other field id returns false. No
     * mask tested in executeBindings contains only 0x1, and the toolbar is rebound on every pass
     * anyway.
     */
    private boolean onHeaderChange(ToolbarBinding header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter called during this pass
        // marks bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.Boolean selected = this.selected;
        int selectedViewGONEViewVISIBLE = 0;
        boolean selectedSafeUnbox = false;

        // Mask 0xc means selected changed or a full rebind; mask 0xa means title changed or a full
        // rebind. Example: after only setSelected(true) the flags are 0x4. Then 0x4 & 0xc is
        // nonzero and mainLayout becomes VISIBLE, while 0x4 & 0xa is zero and the icon is not
        // reloaded.
        if ((dirtyFlags & 0xcL) != 0) {
            // A null selected skips unboxing and counts as false, so mainLayout ends up GONE.
            if (selected != null) {
                // read selected.unboxed
                selectedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(selectedSafeUnbox) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read selected.unboxed ? View.VISIBLE : View.GONE
                selectedViewGONEViewVISIBLE = ((selectedSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Passes the title string, which may be null, as the source argument to
            // BindingAdapters.loadImage for iconImage.
            BindingAdapters.loadImage(this.iconImage, title);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mainLayout.setVisibility(selectedViewGONEViewVISIBLE);
        }
        // Runs on every pass, whatever bits were set, so the toolbar's pending bindings apply
        // after this layout's.
        executeBindingsOn(includedToolbar);
    }
}
