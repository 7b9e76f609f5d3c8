/*
 * Binds a layout whose RelativeLayout root also serves as the content area and holds two included
 * layouts, an error view and a loading view, each wrapped in its own binding. bind looks up both
 * includes beneath the given root. It either returns a complete binding or throws, so a returned
 * instance never lacks an include.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.fendavel.radiox.R;

public final class DualIncludeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ErrorViewBinding errorState;

  @NonNull
  public final ProgressBarBinding4 loadingState;

  private DualIncludeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ErrorViewBinding errorState,
      @NonNull ProgressBarBinding4 loadingState) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.errorState = errorState;
    this.loadingState = loadingState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualIncludeBinding bind(@NonNull View rootView) {
    // The root itself is the content layout, so rootView and contentLayout are the same view; a
    // root that is not a RelativeLayout fails here with ClassCastException before any lookup.
    RelativeLayout contentLayout = (RelativeLayout) rootView;

    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found; for example, a missing loading_state leaves id at R.id.loading_state and the
      // message reports that name.
      id = R.id.error_state;
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      ErrorViewBinding binding_errorState = ErrorViewBinding.bind(errorState);

      id = R.id.loading_state;
      View loadingState = ViewBindings.findChildViewById(rootView, id);
      if (loadingState == null) {
        break missingId;
      }
      ProgressBarBinding4 binding_loadingState = ProgressBarBinding4.bind(loadingState);

      return new DualIncludeBinding(contentLayout, contentLayout, binding_errorState,
          binding_loadingState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
