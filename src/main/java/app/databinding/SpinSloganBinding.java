package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import my.com.fendavel.radiox.R;

/**
 * View binding for layout_spin_slogan: the slogan form of the spin-and-win screen.
 * The views are looked up by id under the included root.
 */
public final class SpinSloganBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText sloganInput;

  @NonNull
  public final Button submitButton;

  private SpinSloganBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.sloganInput = rootView.findViewById(R.id.slogan_input);
    this.submitButton = rootView.findViewById(R.id.submit_button);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinSloganBinding bind(@NonNull View rootView) {
    return new SpinSloganBinding(rootView);
  }
}
