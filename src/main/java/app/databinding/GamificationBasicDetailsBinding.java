package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import my.com.fendavel.radiox.R;

/**
 * View binding for layout_gamification_basic_details: the basic-detail form of the gamification login screen.
 * The views are looked up by id under the included root.
 */
public final class GamificationBasicDetailsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View cvClose;

  @NonNull
  public final TextView fillDetailsText;

  @NonNull
  public final View detailsToggle;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView nameError;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final TextView emailError;

  @NonNull
  public final TextView icLabel;

  @NonNull
  public final EditText etICNumber;

  @NonNull
  public final TextView icError;

  @NonNull
  public final TextView birthDateLabel;

  @NonNull
  public final View dobBox;

  @NonNull
  public final EditText etDOB;

  @NonNull
  public final View dobPicker;

  @NonNull
  public final TextView dobError;

  @NonNull
  public final TextView genderLabel;

  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final RadioButton maleRadio;

  @NonNull
  public final RadioButton femaleRadio;

  @NonNull
  public final TextView mobileLabel;

  @NonNull
  public final EditText etMobileNumber;

  @NonNull
  public final TextView mobileError;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final TextView addressError;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final TextView redeemNote;

  @NonNull
  public final Button btnSubmit;

  private GamificationBasicDetailsBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.cvClose = rootView.findViewById(R.id.cv_close);
    this.fillDetailsText = rootView.findViewById(R.id.fill_details_text);
    this.detailsToggle = rootView.findViewById(R.id.details_toggle);
    this.detailsLayout = rootView.findViewById(R.id.details_layout);
    this.nameLabel = rootView.findViewById(R.id.name_label);
    this.etName = rootView.findViewById(R.id.et_name);
    this.nameError = rootView.findViewById(R.id.name_error);
    this.emailLabel = rootView.findViewById(R.id.email_label);
    this.etEmail = rootView.findViewById(R.id.et_email);
    this.emailError = rootView.findViewById(R.id.email_error);
    this.icLabel = rootView.findViewById(R.id.ic_label);
    this.etICNumber = rootView.findViewById(R.id.et_i_c_number);
    this.icError = rootView.findViewById(R.id.ic_error);
    this.birthDateLabel = rootView.findViewById(R.id.birth_date_label);
    this.dobBox = rootView.findViewById(R.id.dob_box);
    this.etDOB = rootView.findViewById(R.id.et_d_o_b);
    this.dobPicker = rootView.findViewById(R.id.dob_picker);
    this.dobError = rootView.findViewById(R.id.dob_error);
    this.genderLabel = rootView.findViewById(R.id.gender_label);
    this.genderGroup = rootView.findViewById(R.id.gender_group);
    this.maleRadio = rootView.findViewById(R.id.maleRadio);
    this.femaleRadio = rootView.findViewById(R.id.femaleRadio);
    this.mobileLabel = rootView.findViewById(R.id.mobile_label);
    this.etMobileNumber = rootView.findViewById(R.id.et_mobile_number);
    this.mobileError = rootView.findViewById(R.id.mobile_error);
    this.addressLabel = rootView.findViewById(R.id.address_label);
    this.etAddress = rootView.findViewById(R.id.et_address);
    this.addressError = rootView.findViewById(R.id.address_error);
    this.checkmark = rootView.findViewById(R.id.checkmark);
    this.termsText = rootView.findViewById(R.id.terms_text);
    this.redeemNote = rootView.findViewById(R.id.redeem_note);
    this.btnSubmit = rootView.findViewById(R.id.btn_submit);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GamificationBasicDetailsBinding bind(@NonNull View rootView) {
    return new GamificationBasicDetailsBinding(rootView);
  }
}
