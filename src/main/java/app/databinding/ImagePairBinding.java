/*
 * View binding for a layout with two image views under a ConstraintLayout root, with no data
 * binding or rebinding: inflate creates the view tree, and bind looks up the children once and
 * keeps them in final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.fendavel.radiox.R;

public final class ImagePairBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootLayout;

	// views
	@NonNull
	public final ImageView imageLeft;
	@NonNull
	public final ImageView imageRight;
	@NonNull
	public final ConstraintLayout containerLayout;

	private ImagePairBinding(@NonNull ConstraintLayout rootLayout
			, @NonNull ImageView imageLeft
			, @NonNull ImageView imageRight
			, @NonNull ConstraintLayout containerLayout
	) {
		this.rootLayout = rootLayout;
		this.imageLeft = imageLeft;
		this.imageRight = imageRight;
		this.containerLayout = containerLayout;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return rootLayout;
	}

	@NonNull
	public static ImagePairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Always inflates with attachToRoot false and adds the root itself, so when attachToParent
		// is true parent must not be null.
		View root = inflater.inflate(R.layout.image_pair, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ImagePairBinding bind(@NonNull View rootView) {
		// id holds the view that was not found when breaking out
		int id;
		// Each lookup stores its id before searching, so breaking out of the labeled block leaves
		// id naming the missing view, which the exception message then reports by resource name.
		missingId: {
			id = R.id.image_left;
			ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
			if (imageLeft == null) {
				break missingId;
			}

			id = R.id.image_right;
			ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
			if (imageRight == null) {
				break missingId;
			}

			// containerLayout is the root itself; a root that is not a ConstraintLayout throws
			// ClassCastException here.
			ConstraintLayout containerLayout = (ConstraintLayout) rootView;

			return new ImagePairBinding((ConstraintLayout) rootView, imageLeft, imageRight,
					containerLayout);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
