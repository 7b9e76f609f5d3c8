/*
 * Binds a video category row with no viewIdMap, so mapBindings finds all three views by their
 * binding tags: 0 the container, 1 the icon, 2 the title. setVideoCategory marks bit 0x1, and
 * executeBindings, when bit 0x1 or 0x2 is set, loads the category's image URL into the icon and
 * writes its name to the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapters.BindingAdapters;
import my.com.fendavel.radiox.core.models.VideoCategoryModel;

public class VideoCategoryItemBinding2 extends VideoCategoryBindingBase {

	@Nullable
	private static final IncludedLayouts includedLayouts = null;
	@Nullable
	private static final SparseIntArray viewIdMap = null;

	// Other fields
	private long dirtyFlags = -1L;

	public VideoCategoryItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
	}
	// variable setters

	@Override
	public void setVideoCategory(@Nullable VideoCategoryModel VideoCategory) {
		this.videoCategory = VideoCategory;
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
		VideoCategoryModel videoCategory = this.videoCategory;
		String videoCategoryImageUrl = null;
		String videoCategoryName = null;

		// Both values stay null when the category is null, while the adapters below still run, so
		// a cleared row calls loadImageUri and setText with null.
		if ((dirtyFlags & 0x3L) != 0 && videoCategory != null) {
			// read videoCategory.name
			videoCategoryName = videoCategory.getName();
			// read videoCategory.imageUrl
			videoCategoryImageUrl = videoCategory.getImageUrl();
		}
		if ((dirtyFlags & 0x3L) != 0) {
			BindingAdapters.loadImageUri(this.iconView, videoCategoryImageUrl);
			TextViewBindingAdapter.setText(this.titleText, videoCategoryName);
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
			// 2 is bit 0x2, inside the 0x3 mask, so the next pass rewrites both views.
			dirtyFlags = 2;
		}
		requestRebind();
	}

	private VideoCategoryItemBinding2(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root, Object[] bindings) {
		super(_bindingComponent, _root, 0
				, (ImageView) bindings[1]
				, (RelativeLayout) bindings[0]
				, (TextView) bindings[2]
		);
		this.iconView.setTag(null);
		this.container.setTag(null);
		this.titleText.setTag(null);
		setRootTag(_root);
		// Called last, so the first pass runs after every field is assigned and the tags are
		// cleared.
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
        // Id 59 is the only one accepted; any other id returns false, and a value of the wrong
        // type fails the cast.
        if (59 == variableId) {
			setVideoCategory((VideoCategoryModel) variable);
		}
        else {
			variableSet = false;
		}

		return variableSet;
	}
}
