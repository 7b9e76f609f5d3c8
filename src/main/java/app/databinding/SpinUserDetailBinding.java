package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import my.com.fendavel.radiox.R;

/**
 * View binding for layout_spin_user_detail: the prize-claim form of the spin-and-win screen.
 * The views are looked up by id under the included root.
 */
public final class SpinUserDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView tvNameError;

  @NonNull
  public final EditText icNoInput;

  @NonNull
  public final TextView tvIcNoError;

  @NonNull
  public final EditText contactNoInput;

  @NonNull
  public final TextView tvContactNoError;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView tvEmailError;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final TextView tvAddressError;

  @NonNull
  public final CheckBox previousEntryCheckBox;

  @NonNull
  public final Button submitButton;

  private SpinUserDetailBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.nameInput = rootView.findViewById(R.id.name_input);
    this.tvNameError = rootView.findViewById(R.id.tv_name_error);
    this.icNoInput = rootView.findViewById(R.id.ic_no_input);
    this.tvIcNoError = rootView.findViewById(R.id.tv_ic_no_error);
    this.contactNoInput = rootView.findViewById(R.id.contact_no_input);
    this.tvContactNoError = rootView.findViewById(R.id.tv_contact_no_error);
    this.emailInput = rootView.findViewById(R.id.email_input);
    this.tvEmailError = rootView.findViewById(R.id.tv_email_error);
    this.addressInput = rootView.findViewById(R.id.address_input);
    this.tvAddressError = rootView.findViewById(R.id.tv_address_error);
    this.previousEntryCheckBox = rootView.findViewById(R.id.previous_entry_check_box);
    this.submitButton = rootView.findViewById(R.id.submit_button);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinUserDetailBinding bind(@NonNull View rootView) {
    return new SpinUserDetailBinding(rootView);
  }
}
