package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import my.com.fendavel.radiox.R;

/**
 * View binding for layout_spin_options: the spin options of the spin-and-win screen.
 * The views are looked up by id under the included root.
 */
public final class SpinOptionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View firstOption;

  @NonNull
  public final View secondOption;

  @NonNull
  public final View thirdOption;

  private SpinOptionsBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.firstOption = rootView.findViewById(R.id.first_option);
    this.secondOption = rootView.findViewById(R.id.second_option);
    this.thirdOption = rootView.findViewById(R.id.third_option);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinOptionsBinding bind(@NonNull View rootView) {
    return new SpinOptionsBinding(rootView);
  }
}
