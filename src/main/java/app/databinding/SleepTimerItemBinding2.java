/*
 * Binds one sleep timer duration row. setSleepTimerItem stores the item, marks bit 0x1 and
 * requests a rebind. executeBindings reads the item's selected state and display text, picks a
 * checked or unchecked icon and sets the label. The constructor takes the views mapBindings finds,
 * with the checkbox located by id through viewIdMap, clears their tags and calls invalidateAll so
 * the first pass runs.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapters.BindingAdapters;
import my.com.fendavel.radiox.core.models.SleepTimerDurationItem;
import my.com.fendavel.radiox.R;

public class SleepTimerItemBinding2 extends SleepTimerBindingBase {

	@Nullable
	private static final IncludedLayouts includedLayouts = null;
	@Nullable
	private static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		viewIdMap.put(R.id.checkbox, 3);
	}

	// views
	@NonNull
	private final TextView durationText2;

	// Other fields
	private long dirtyFlags = -1L;

	public SleepTimerItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Four slots: 0 the container, 1 the duration text, 2 the icon, 3 the checkbox.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
	}
	// variable setters

	@Override
	public void setSleepTimerItem(@Nullable SleepTimerDurationItem SleepTimerItem) {
		this.sleepTimerItem = SleepTimerItem;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(59);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		SleepTimerDurationItem sleepTimerItem = this.sleepTimerItem;
		String sleepTimerItemDisplayText = null;
		Drawable sleepTimerItemSelectedDrawable = null;
		boolean sleepTimerItemSelected = false;

		// Bit 0x1 comes from the setter and 0x2 from invalidateAll, so either one runs this block.
		// Example: a null item leaves selected false and the text null, so ic_check_off is shown
		// and the label is set to null.
		if ((dirtyFlags & 0x3L) != 0) {

			if (sleepTimerItem != null) {
				// read sleepTimerItem.selected
				sleepTimerItemSelected = sleepTimerItem.isSelected();
				// read sleepTimerItem.displayText
				sleepTimerItemDisplayText = sleepTimerItem.getDisplayText();
			}
			if ((dirtyFlags & 0x3L) != 0) {
				if (sleepTimerItemSelected) {
						dirtyFlags |= 0x8L;
				}
				else {
						dirtyFlags |= 0x4L;
				}
			}
			// icon depends on whether the item is selected
			sleepTimerItemSelectedDrawable = sleepTimerItemSelected ? AppCompatResources.getDrawable(iconView.getContext(), R.drawable.ic_check_on) : AppCompatResources.getDrawable(iconView.getContext(), R.drawable.ic_check_off);
		}
		// The item is read only when the setter or invalidateAll marks it dirty; since
		// onFieldChange ignores changes, altering the item's fields afterwards updates nothing
		// until setSleepTimerItem is called again.
		if ((dirtyFlags & 0x3L) != 0) {
			BindingAdapters.setImageSrc(this.iconView, sleepTimerItemSelectedDrawable);
			TextViewBindingAdapter.setText(this.durationText2, sleepTimerItemDisplayText);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 2 is bit 0x2, which the 0x3 mask covers, so the next pass rewrites both views.
			dirtyFlags = 2;
		}
		requestRebind();
	}

	private SleepTimerItemBinding2(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root, Object[] bindings) {
		super(_bindingComponent, _root, 0
				, (ImageView) bindings[2]
				, (RelativeLayout) bindings[0]
				, (TextView) bindings[3]
		);
		this.iconView.setTag(null);
		this.durationText2 = (TextView) bindings[1];
		this.durationText2.setTag(null);
		this.container.setTag(null);
		setRootTag(_root);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
        // Any id other than 59 returns false; a value for 59 that is not a SleepTimerDurationItem
        // throws ClassCastException.
        if (59 == variableId) {
			setSleepTimerItem((SleepTimerDurationItem) variable);
		}
        else {
			variableSet = false;
		}

		return variableSet;
	}
}
