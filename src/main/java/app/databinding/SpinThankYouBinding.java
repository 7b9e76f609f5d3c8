package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import my.com.fendavel.radiox.R;

/**
 * View binding for layout_spin_thank_you: the thank-you panel of the spin-and-win screen.
 * The views are looked up by id under the included root.
 */
public final class SpinThankYouBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivThankYou;

  @NonNull
  public final Button playAgainButton;

  @NonNull
  public final View closeButton;

  private SpinThankYouBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.ivThankYou = rootView.findViewById(R.id.iv_thank_you);
    this.playAgainButton = rootView.findViewById(R.id.play_again_button);
    this.closeButton = rootView.findViewById(R.id.close_button);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinThankYouBinding bind(@NonNull View rootView) {
    return new SpinThankYouBinding(rootView);
  }
}
