/*
 * View binding for a root ConstraintLayout with three labels. bind resolves label_first,
 * label_second and label_third in that order and returns the binding, or throws a
 * NullPointerException naming the first id not found. Unlike the other view bindings here it has
 * no inflate method, so the caller supplies an already inflated root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.fendavel.radiox.R;

public final class ThreeLabelBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final TextView labelThird;

  private ThreeLabelBinding(@NonNull final ConstraintLayout root,
      @NonNull final TextView labelFirst, @NonNull final TextView labelSecond,
      @NonNull final TextView labelThird) {
    this.root = root;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ThreeLabelBinding bind(@NonNull final View rootView) {
    // id is updated before each lookup, so the exception reports the resource name of the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.label_first;
      TextView labelFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = R.id.label_second;
      TextView labelSecond = ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = R.id.label_third;
      TextView labelThird = ViewBindings.findChildViewById(rootView, id);
      if (labelThird == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new ThreeLabelBinding((ConstraintLayout) rootView, labelFirst, labelSecond,
          labelThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
