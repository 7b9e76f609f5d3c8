package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import my.com.fendavel.radiox.R;

/**
 * View binding for layout_spin_profile_buttons: the login state buttons of the spin-and-win screen.
 * The views are looked up by id under the included root.
 */
public final class SpinProfileButtonsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button buttonLoggedOut;

  @NonNull
  public final TextView viewLoggedIn;

  private SpinProfileButtonsBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.buttonLoggedOut = rootView.findViewById(R.id.button_logged_out);
    this.viewLoggedIn = rootView.findViewById(R.id.view_logged_in);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinProfileButtonsBinding bind(@NonNull View rootView) {
    return new SpinProfileButtonsBinding(rootView);
  }
}
