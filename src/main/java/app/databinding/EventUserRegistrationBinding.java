package app.databinding;

import android.view.View;
import androidx.appcompat.content.res.AppCompatResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that FormBinding binds.
 */
public abstract class EventUserRegistrationBinding extends ViewDataBinding {
  @Bindable
  protected Boolean selected;
  @NonNull
  public final android.widget.Button formButtonC0;
  @NonNull
  public final android.widget.Button formButtonC8;
  @NonNull
  public final android.widget.ImageView icon;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout formConstraintLayout111;
  @NonNull
  public final android.view.View formView19e;
  @NonNull
  public final com.google.android.material.card.MaterialCardView formMaterialCardView1c6;
  @NonNull
  public final android.widget.EditText formEditText1d1;
  @NonNull
  public final android.widget.EditText formEditText1d4;
  @NonNull
  public final android.widget.EditText formEditText1dc;
  @NonNull
  public final android.widget.Spinner formSpinner1dd;
  @NonNull
  public final android.widget.EditText formLayoutEditText1e1;
  @NonNull
  public final android.widget.EditText formEditText1e2;
  @NonNull
  public final android.widget.EditText formEditText1e4;
  @NonNull
  public final my.com.fendavel.radiox.presentation.commons.view.OtpTextView formOtpTextView1e9;
  @NonNull
  public final android.widget.ImageView formImageView300;
  @NonNull
  public final android.widget.ImageView formImageView317;
  @NonNull
  public final android.widget.ImageView formImageView31b;
  @NonNull
  public final android.widget.ImageView formImageView31f;
  @NonNull
  public final android.widget.ImageView formImageView33f;
  @NonNull
  public final android.widget.ImageView formImageView36f;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout formConstraintLayout452;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout formConstraintLayout464;
  @NonNull
  public final android.widget.RelativeLayout formRelativeLayout5b0;
  @NonNull
  public final android.widget.RadioButton formRadioButton5b4;
  @NonNull
  public final android.widget.RadioButton formRadioButton5b6;
  @NonNull
  public final android.widget.RadioGroup formRadioGroup5c1;
  @NonNull
  public final android.widget.TextView formTextView7d1;
  @NonNull
  public final android.widget.TextView formTextView7d3;
  @NonNull
  public final android.widget.TextView formTextView7e0;
  @NonNull
  public final android.widget.TextView formTextView7e2;
  @NonNull
  public final android.widget.TextView formTextView7e7;
  @NonNull
  public final android.widget.TextView formTextView7e8;
  @NonNull
  public final android.widget.TextView formTextView7e9;
  @NonNull
  public final android.widget.TextView formTextView7ea;
  @NonNull
  public final android.widget.TextView formTextView7ee;
  @NonNull
  public final android.widget.TextView formTextView7f0;
  @NonNull
  public final android.widget.TextView formTextView7fc;
  @NonNull
  public final android.widget.TextView formTextView7fe;
  @NonNull
  public final android.widget.TextView formTextView812;
  @NonNull
  public final android.widget.TextView formTextView817;
  @NonNull
  public final android.widget.TextView formTextView846;
  @NonNull
  public final android.widget.TextView formTextView848;
  @NonNull
  public final android.widget.TextView formTextView857;
  @NonNull
  public final android.widget.TextView formTextView917;
  @NonNull
  public final android.widget.TextView formTextView8e9;
  @NonNull
  public final android.widget.RelativeLayout container;

  protected EventUserRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button formButtonC0,
      android.widget.Button formButtonC8,
      android.widget.ImageView icon,
      androidx.constraintlayout.widget.ConstraintLayout formConstraintLayout111,
      android.view.View formView19e,
      com.google.android.material.card.MaterialCardView formMaterialCardView1c6,
      android.widget.EditText formEditText1d1,
      android.widget.EditText formEditText1d4,
      android.widget.EditText formEditText1dc,
      android.widget.Spinner formSpinner1dd,
      android.widget.EditText formLayoutEditText1e1,
      android.widget.EditText formEditText1e2,
      android.widget.EditText formEditText1e4,
      my.com.fendavel.radiox.presentation.commons.view.OtpTextView formOtpTextView1e9,
      android.widget.ImageView formImageView300,
      android.widget.ImageView formImageView317,
      android.widget.ImageView formImageView31b,
      android.widget.ImageView formImageView31f,
      android.widget.ImageView formImageView33f,
      android.widget.ImageView formImageView36f,
      androidx.constraintlayout.widget.ConstraintLayout formConstraintLayout452,
      androidx.constraintlayout.widget.ConstraintLayout formConstraintLayout464,
      android.widget.RelativeLayout formRelativeLayout5b0,
      android.widget.RadioButton formRadioButton5b4,
      android.widget.RadioButton formRadioButton5b6,
      android.widget.RadioGroup formRadioGroup5c1,
      android.widget.TextView formTextView7d1,
      android.widget.TextView formTextView7d3,
      android.widget.TextView formTextView7e0,
      android.widget.TextView formTextView7e2,
      android.widget.TextView formTextView7e7,
      android.widget.TextView formTextView7e8,
      android.widget.TextView formTextView7e9,
      android.widget.TextView formTextView7ea,
      android.widget.TextView formTextView7ee,
      android.widget.TextView formTextView7f0,
      android.widget.TextView formTextView7fc,
      android.widget.TextView formTextView7fe,
      android.widget.TextView formTextView812,
      android.widget.TextView formTextView817,
      android.widget.TextView formTextView846,
      android.widget.TextView formTextView848,
      android.widget.TextView formTextView857,
      android.widget.TextView formTextView917,
      android.widget.TextView formTextView8e9,
      android.widget.RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.formButtonC0 = formButtonC0;
    this.formButtonC8 = formButtonC8;
    this.icon = icon;
    this.formConstraintLayout111 = formConstraintLayout111;
    this.formView19e = formView19e;
    this.formMaterialCardView1c6 = formMaterialCardView1c6;
    this.formEditText1d1 = formEditText1d1;
    this.formEditText1d4 = formEditText1d4;
    this.formEditText1dc = formEditText1dc;
    this.formSpinner1dd = formSpinner1dd;
    this.formLayoutEditText1e1 = formLayoutEditText1e1;
    this.formEditText1e2 = formEditText1e2;
    this.formEditText1e4 = formEditText1e4;
    this.formOtpTextView1e9 = formOtpTextView1e9;
    this.formImageView300 = formImageView300;
    this.formImageView317 = formImageView317;
    this.formImageView31b = formImageView31b;
    this.formImageView31f = formImageView31f;
    this.formImageView33f = formImageView33f;
    this.formImageView36f = formImageView36f;
    this.formConstraintLayout452 = formConstraintLayout452;
    this.formConstraintLayout464 = formConstraintLayout464;
    this.formRelativeLayout5b0 = formRelativeLayout5b0;
    this.formRadioButton5b4 = formRadioButton5b4;
    this.formRadioButton5b6 = formRadioButton5b6;
    this.formRadioGroup5c1 = formRadioGroup5c1;
    this.formTextView7d1 = formTextView7d1;
    this.formTextView7d3 = formTextView7d3;
    this.formTextView7e0 = formTextView7e0;
    this.formTextView7e2 = formTextView7e2;
    this.formTextView7e7 = formTextView7e7;
    this.formTextView7e8 = formTextView7e8;
    this.formTextView7e9 = formTextView7e9;
    this.formTextView7ea = formTextView7ea;
    this.formTextView7ee = formTextView7ee;
    this.formTextView7f0 = formTextView7f0;
    this.formTextView7fc = formTextView7fc;
    this.formTextView7fe = formTextView7fe;
    this.formTextView812 = formTextView812;
    this.formTextView817 = formTextView817;
    this.formTextView846 = formTextView846;
    this.formTextView848 = formTextView848;
    this.formTextView857 = formTextView857;
    this.formTextView917 = formTextView917;
    this.formTextView8e9 = formTextView8e9;
    this.container = container;
  }

  public abstract void setSelected(@Nullable Boolean Selected);
}
