package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import my.com.fendavel.radiox.R;

/**
 * View binding for layout_spin_confirm: the prize confirmation of the spin-and-win screen.
 * The views are looked up by id under the included root.
 */
public final class SpinConfirmBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView prizeText;

  @NonNull
  public final Button confirmButton;

  private SpinConfirmBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.prizeText = rootView.findViewById(R.id.prize_text);
    this.confirmButton = rootView.findViewById(R.id.confirm_button);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinConfirmBinding bind(@NonNull View rootView) {
    return new SpinConfirmBinding(rootView);
  }
}
