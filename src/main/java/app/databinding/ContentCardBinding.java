/*
 * Binds a content card layout to one Boolean and three strings. Each setter stores its value in a
 * base-class field, sets one bit of dirtyFlags under the object lock, reports a property id and
 * requests a rebind. executeBindings then takes and clears the bits and updates only the views
 * whose masks match. The private constructor gets the view array from mapBindings, passes most
 * views to the base class, clears their tags and calls invalidateAll so the first pass updates
 * everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import my.com.fendavel.radiox.R;

import com.google.android.material.card.MaterialCardView;

public class ContentCardBinding extends ContentCardBindingBase {

	@Nullable
	private static final IncludedLayouts includedLayouts = null;
	@Nullable
	private static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		// Views found by id rather than by tag, each stored at the given index of the array
		// mapBindings returns; slot 6, for example, is later bound as the included toolbar.
		viewIdMap.put(R.id.header_layout, 6);
		viewIdMap.put(R.id.recycler_view, 8);
		viewIdMap.put(R.id.recycler_container, 9);
		viewIdMap.put(R.id.scroll_view, 10);
		viewIdMap.put(R.id.recycler_layout, 11);
		viewIdMap.put(R.id.image_layout, 12);
		viewIdMap.put(R.id.logo_image, 13);
		viewIdMap.put(R.id.map_view, 14);
		viewIdMap.put(R.id.subtitle_layout, 15);
		viewIdMap.put(R.id.title_text_7, 16);
	}

	// views
	@NonNull
	private final LinearLayout contentLayout;
	@Nullable
	private final EmptyStateBinding includedBinding;
	@NonNull
	private final TextView titleText;

	// Other fields
	private long dirtyFlags = -1L;

	public ContentCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 17 sizes the array for indexes 0 through 16, all of which the private constructor reads.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
	}
	// variable setters

	@Override
	public void setShowIcon(@Nullable Boolean showIcon) {
		this.selectedFlag = showIcon;
		synchronized (this) {
			// Set under the lock because executeBindings copies and clears the same field; a
			// setter running after that copy keeps its bit for the next pass.
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(47);
		super.requestRebind();
	}

	@Override
	public void setTitle(@Nullable String title) {
		this.query = title;
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(66);
		super.requestRebind();
	}

	@Override
	public void setSubtitle(@Nullable String subtitle) {
		this.subtitle = subtitle;
		synchronized (this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(77);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		Boolean showIcon = this.selectedFlag;
		String title = this.query;
		String description = this.description2;
		String subtitle = this.subtitle;
		int showIconShowMiddleRowMiddleRowVISIBLEMiddleRowGONE = 0;
		boolean showIconShowMiddleRowBoolean = false;

		// Each mask pairs one setter bit with 0x10, the bit invalidateAll sets, so after
		// invalidateAll all four updates run. Example: after setTitle alone the copy is 0x2, only
		// the 0x12 test passes, and the title changes while the middle row keeps its visibility.
		if ((dirtyFlags & 0x11L) != 0) {

			// A null Boolean leaves the flag false, so the middle row gets GONE.
			if (showIcon != null) {
				showIconShowMiddleRowBoolean = ViewDataBinding.safeUnbox(showIcon);
			}
			if ((dirtyFlags & 0x11L) != 0) {
				if (showIconShowMiddleRowBoolean) {
						dirtyFlags |= 0x40L;
				}
				else {
						dirtyFlags |= 0x20L;
				}
			}
			// showIcon ? View.VISIBLE : View.GONE
			showIconShowMiddleRowMiddleRowVISIBLEMiddleRowGONE = ((showIconShowMiddleRowBoolean) ? (View.VISIBLE) : (View.GONE));
		}
		if ((dirtyFlags & 0x12L) != 0) {
			TextViewBindingAdapter.setText(this.titleText, title);
		}
		if ((dirtyFlags & 0x11L) != 0) {
			this.middleRow.setVisibility(showIconShowMiddleRowMiddleRowVISIBLEMiddleRowGONE);
		}
		// subtitleView receives the value from setDescription, and descriptionView below receives
		// the value from setSubtitle.
		if ((dirtyFlags & 0x14L) != 0) {
			TextViewBindingAdapter.setText(this.subtitleView, description);
		}
		if ((dirtyFlags & 0x18L) != 0) {
			TextViewBindingAdapter.setText(this.descriptionView, subtitle);
		}
	}

	@Override
	public void setDescription(@Nullable String description) {
		this.description2 = description;
		synchronized (this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(78);
		super.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Starts true, since dirtyFlags starts at -1, and stays true until executeBindings
			// clears it.
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 16;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
        if (47 == variableId) {
			setShowIcon((Boolean) variable);
		}
        else if (66 == variableId) {
			setTitle((String) variable);
		}
        else if (78 == variableId) {
			setDescription((String) variable);
		}
        else if (77 == variableId) {
			setSubtitle((String) variable);
		}
        else {
			variableSet = false;
		}

		return variableSet;
	}

	private ContentCardBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root, Object[] bindings) {
		// Indexes must match the layout's tags and viewIdMap; slots 6 and 7 hold included layouts,
		// bound through their own bind methods and left null when that view is absent.
		super(_bindingComponent, _root, 0
				, (ImageView) bindings[13]
				, bindings[6] != null ? ToolbarBinding.bind((View) bindings[6]) : null
				, (LinearLayout) bindings[0]
				, (MaterialCardView) bindings[9]
				, (RelativeLayout) bindings[12]
				, (RelativeLayout) bindings[5]
				, (RelativeLayout) bindings[11]
				, (RelativeLayout) bindings[15]
				, (RecyclerView) bindings[14]
				, (TextView) bindings[10]
				, (TextView) bindings[2]
				, (TextView) bindings[3]
				, (TextView) bindings[8]
				, (TextView) bindings[16]
		);
		this.listContainer.setTag(null);
		this.contentLayout = (LinearLayout) bindings[1];
		this.contentLayout.setTag(null);
		this.includedBinding = bindings[7] != null ? EmptyStateBinding.bind((View) bindings[7]) : null;
		this.titleText = (TextView) bindings[4];
		this.titleText.setTag(null);
		this.middleRow.setTag(null);
		this.subtitleView.setTag(null);
		this.descriptionView.setTag(null);
		setRootTag(_root);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No fields are observed (the local field count passed up is 0), so only the setters and
		// invalidateAll schedule rebinds.
		return false;
	}
}
