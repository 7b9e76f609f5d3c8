/*
 * Holds the three TextViews of a layout with a ConstraintLayout root; bind finds each one by id
 * and throws if any is absent.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimeLabelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  /**
   * Private, so instances are made only by bind, after every lookup has succeeded.
   */
  private TimeLabelsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel) {
    this.rootView = rootView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLabelsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order: first, second, then third label. The first null breaks out while
    // id is still set to that lookup's id, and that id goes into the error message.
    missingId: {
      id = R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      // The cast requires the view passed in to itself be a ConstraintLayout.
      return new TimeLabelsBinding((ConstraintLayout) rootView, firstLabel, secondLabel,
          thirdLabel);
    }
    // For example, if the second label is absent, id is still R.id.second_label, and its resource
    // name is the one reported in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
