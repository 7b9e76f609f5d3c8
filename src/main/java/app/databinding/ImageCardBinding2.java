/*
 * Binds an image layout that has no variables: mapBindings fills two slots, the root
 * ConstraintLayout at 0 and the image view at 1 found through viewIdMap, and the image view goes
 * to the base class. A rebind only resets dirtyFlags, so hasPendingBindings reports true from
 * construction or invalidateAll until the next executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.radiox.R;

public class ImageCardBinding2 extends ImageBindingBase {

	@Nullable
	private static final IncludedLayouts includedLayouts = null;
	@Nullable
	private static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		viewIdMap.put(R.id.image_view, 1);
	}

	// views
	@NonNull
	private final ConstraintLayout rootLayout;

	// Other fields
	private long dirtyFlags = -1L;

	public ImageCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
	}

	@Override
	protected void executeBindings() {
		// nothing to bind, only clear the dirty flags
		synchronized (this) {
			this.dirtyFlags = 0;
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
			// Any nonzero value works here, since executeBindings reads no bits.
			dirtyFlags = 1;
		}
		requestRebind();
	}

	private ImageCardBinding2(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root, Object[] bindings) {
		super(_bindingComponent, _root, 0
				, (ImageView) bindings[1]
		);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(_root);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Returns true for every id without storing anything.
		return true;
	}
}
