/*
 * Wraps a layout whose root is itself a ProgressBar, so getRoot and progressBar return the same
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProgressBarBinding4 implements ViewBinding {
  @NonNull
  private final ProgressBar root;

  @NonNull
  public final ProgressBar progressBar;

  private ProgressBarBinding4(@NonNull ProgressBar root, @NonNull ProgressBar progressBar) {
    this.root = root;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return root;
  }

  @NonNull
  public static ProgressBarBinding4 bind(@NonNull View rootView) {
    // A null root fails here with the parameter name as the message. A root of any other view type
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ProgressBar progressBar = (ProgressBar) rootView;
    return new ProgressBarBinding4((ProgressBar) rootView, progressBar);
  }
}
