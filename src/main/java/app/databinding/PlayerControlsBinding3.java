/*
 * Binds a player detail layout to two Boolean inputs, loading and expanded, and recomputes only
 * the views that depend on whichever changed. setLoading and setExpanded, or setVariable with ids
 * 38 and 35, store the value, set a dirty bit and schedule a rebind; invalidateAll sets a
 * catch-all bit. executeBindings takes and clears the bits under a lock. It then toggles the
 * progress bar and loading container from loading, and the empty container, scroll view and title
 * text from expanded.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import my.com.fendavel.radiox.presentation.commons.view.RadioIconView;

public class PlayerControlsBinding3 extends RadioDetailBinding  {

	/**
	 * There are no included layouts, so mapBindings receives null for them.
	 */
	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts =
			null;
	@Nullable
	private static final android.util.SparseIntArray viewIdMap;
	static {
		// Maps the ids of plain views to slots 6 to 12. Slots 0 to 5 hold the views cast directly
		// in the constructor.
		viewIdMap = new android.util.SparseIntArray();
		viewIdMap.put(R.id.top_layout, 6);
		viewIdMap.put(R.id.share_icon, 7);
		viewIdMap.put(R.id.player_layout, 8);
		viewIdMap.put(R.id.cover_image, 9);
		viewIdMap.put(R.id.empty_layout, 10);
		viewIdMap.put(R.id.radio_icon, 11);
		viewIdMap.put(R.id.list_view_2, 12);
	}
	/**
	 * These three views are kept in this class, not passed to the parent constructor, because
	 * executeBindings sets their visibility here.
	 */
	@NonNull
	private final ProgressBar progressBar;
	@NonNull
	private final RelativeLayout loadingContainer;
	@NonNull
	private final RelativeLayout emptyContainer;
	// bit 0: expanded, bit 1: loading, bit 2: invalidate all
	private long dirtyFlags = -1L;
    public PlayerControlsBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 13 slots, one more than the highest slot index, 12, in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }
    private PlayerControlsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (ImageView) bindings[7]
            , (RelativeLayout) bindings[8]
            , (NestedScrollView) bindings[4]
            , (RelativeLayout) bindings[10]
            , (RadioIconView) bindings[11]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[0]
            , (RecyclerView) bindings[12]
            , (TextView) bindings[3]
            );
        // Slots 1, 2 and 5 are cast here rather than in the super call. A slot holding another
        // view type fails with ClassCastException.
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.loadingContainer = (android.widget.RelativeLayout) bindings[2];
        this.loadingContainer.setTag(null);
        this.emptyContainer = (android.widget.RelativeLayout) bindings[5];
        this.emptyContainer.setTag(null);
        this.scrollView.setTag(null);
        this.bottomLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x4, so the first pass computes every view
        // from the still-null inputs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 lies in both masks 0x6 and 0x5, so it alone forces
                // every update.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 38 and 35 match those that setLoading and setExpanded pass to notifyPropertyChanged.
        // Other ids return false, and a non-Boolean value fails the cast.
        if (38 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else if (35 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(@Nullable Boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setExpanded(@Nullable Boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every field change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets a setter running during this pass mark
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both inputs are read once into locals for the whole pass. On the first pass both are
        // null: progressBar is GONE, loadingContainer and emptyContainer are VISIBLE, scrollView
        // is GONE and the title is the collapsed string.
        java.lang.Boolean loading = this.loading;
        java.lang.Boolean expanded = this.expanded;
        boolean loadingSafeUnbox = false;
        int loadingContainerPlayerIconImageViewGONEViewVISIBLE = 0;
        int progressBarViewVISIBLEViewGONE = 0;
        int emptyContainerGONEViewVISIBLE = 0;
        java.lang.String titleString = null;
        int scrollViewViewGONEViewVISIBLE = 0;
        boolean expandedSafeUnbox = false;

        // Mask 0x6 means loading changed or a full rebind. A null loading skips unboxing and
        // counts as false.
        if ((dirtyFlags & 0x6L) != 0) {
            if (loading != null) {
                // read loading.unboxed
                loadingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(loading);
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(loadingSafeUnbox) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(loadingSafeUnbox) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read loading.unboxed ? View.GONE : View.VISIBLE
                loadingContainerPlayerIconImageViewGONEViewVISIBLE = ((loadingSafeUnbox) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read loading.unboxed ? View.VISIBLE : View.GONE
                progressBarViewVISIBLEViewGONE = ((loadingSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x5 means expanded changed or a full rebind. Example: setExpanded(true) alone
        // leaves the flags at 0x1. Then 0x1 & 0x5 is nonzero, so emptyContainer becomes GONE,
        // scrollView VISIBLE and the title uses player_title_expanded. Meanwhile 0x1 & 0x6 is
        // zero, so the loading views keep their state.
        if ((dirtyFlags & 0x5L) != 0) {
            if (expanded != null) {
                // read expanded.unboxed
                expandedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(expanded);
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(expandedSafeUnbox) {
                        dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(expandedSafeUnbox) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read expanded.unboxed ? View.GONE : View.VISIBLE
                emptyContainerGONEViewVISIBLE = ((expandedSafeUnbox) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read expanded.unboxed ? View.VISIBLE : View.GONE
                scrollViewViewGONEViewVISIBLE = ((expandedSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Both strings are resolved through titleText's resources on each pass that
                // touches expanded.
                titleString = ((expandedSafeUnbox) ? (titleText.getResources().getString(R.string.player_title_expanded)) : (titleText.getResources().getString(R.string.player_title_collapsed)));
        }
        // The two loading views are always opposite. progressBar is VISIBLE and loadingContainer
        // GONE when loading is true, and the reverse otherwise, including null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.progressBar.setVisibility(progressBarViewVISIBLEViewGONE);
            this.loadingContainer.setVisibility(loadingContainerPlayerIconImageViewGONEViewVISIBLE);
        }
        // emptyContainer and scrollView likewise swap visibility on expanded, and the title
        // switches along with them.
        if ((dirtyFlags & 0x5L) != 0) {
            this.emptyContainer.setVisibility(emptyContainerGONEViewVISIBLE);
            this.scrollView.setVisibility(scrollViewViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.titleText, titleString);
        }
    }
}
