package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import my.com.fendavel.radiox.R;

/**
 * View binding for layout_spin_basic_detail: the basic-detail form of the spin-and-win screen.
 * The views are looked up by id under the included root.
 */
public final class SpinBasicDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText firstNameInput;

  @NonNull
  public final TextView firstNameError;

  @NonNull
  public final EditText lastNameInput;

  @NonNull
  public final TextView lastNameError;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView emailError;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText icInput;

  @NonNull
  public final TextView icError;

  @NonNull
  public final ImageView icIcon;

  @NonNull
  public final EditText dobInput;

  @NonNull
  public final TextView dobError;

  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final Button submitButton;

  private SpinBasicDetailBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.firstNameInput = rootView.findViewById(R.id.first_name_input);
    this.firstNameError = rootView.findViewById(R.id.first_name_error);
    this.lastNameInput = rootView.findViewById(R.id.last_name_input);
    this.lastNameError = rootView.findViewById(R.id.last_name_error);
    this.emailInput = rootView.findViewById(R.id.email_input);
    this.emailError = rootView.findViewById(R.id.email_error);
    this.phoneInput = rootView.findViewById(R.id.phone_input);
    this.icInput = rootView.findViewById(R.id.ic_input);
    this.icError = rootView.findViewById(R.id.ic_error);
    this.icIcon = rootView.findViewById(R.id.ic_icon);
    this.dobInput = rootView.findViewById(R.id.dob_input);
    this.dobError = rootView.findViewById(R.id.dob_error);
    this.genderGroup = rootView.findViewById(R.id.gender_group);
    this.submitButton = rootView.findViewById(R.id.submit_button);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinBasicDetailBinding bind(@NonNull View rootView) {
    return new SpinBasicDetailBinding(rootView);
  }
}
