package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of the layout that FormLayoutBindingImpl binds.
 */
public abstract class LuckyDrawConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnBack;
  @NonNull
  public final android.widget.Button btnConfirm;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout formLayoutConstraintLayout11f;
  @NonNull
  public final android.widget.EditText emailText;
  @NonNull
  public final android.widget.EditText icNoText;
  @NonNull
  public final android.widget.EditText phoneNoText;
  @NonNull
  public final android.widget.EditText nameText;
  @NonNull
  public final android.widget.ProgressBar loadingIndicator;
  @NonNull
  public final android.widget.RelativeLayout sheetContainer;
  @NonNull
  public final android.widget.ScrollView formLayoutScrollView73d;
  @NonNull
  public final android.widget.TextView formLayoutTextView7d6;
  @NonNull
  public final android.widget.TextView formLayoutTextView7df;
  @NonNull
  public final android.widget.TextView formLayoutTextView815;
  @NonNull
  public final android.widget.TextView formLayoutTextView849;
  @NonNull
  public final android.widget.TextView formLayoutTextView856;
  @NonNull
  public final android.widget.TextView subtitleText3;
  @NonNull
  public final android.view.View loadingOverlay;

  @Bindable
  protected Boolean mFormValue;

  protected LuckyDrawConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnBack,
      android.widget.Button btnConfirm,
      androidx.constraintlayout.widget.ConstraintLayout formLayoutConstraintLayout11f,
      android.widget.EditText emailText,
      android.widget.EditText icNoText,
      android.widget.EditText phoneNoText,
      android.widget.EditText nameText,
      android.widget.ProgressBar loadingIndicator,
      android.widget.RelativeLayout sheetContainer,
      android.widget.ScrollView formLayoutScrollView73d,
      android.widget.TextView formLayoutTextView7d6,
      android.widget.TextView formLayoutTextView7df,
      android.widget.TextView formLayoutTextView815,
      android.widget.TextView formLayoutTextView849,
      android.widget.TextView formLayoutTextView856,
      android.widget.TextView subtitleText3,
      android.view.View loadingOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.formLayoutConstraintLayout11f = formLayoutConstraintLayout11f;
    this.emailText = emailText;
    this.icNoText = icNoText;
    this.phoneNoText = phoneNoText;
    this.nameText = nameText;
    this.loadingIndicator = loadingIndicator;
    this.sheetContainer = sheetContainer;
    this.formLayoutScrollView73d = formLayoutScrollView73d;
    this.formLayoutTextView7d6 = formLayoutTextView7d6;
    this.formLayoutTextView7df = formLayoutTextView7df;
    this.formLayoutTextView815 = formLayoutTextView815;
    this.formLayoutTextView849 = formLayoutTextView849;
    this.formLayoutTextView856 = formLayoutTextView856;
    this.subtitleText3 = subtitleText3;
    this.loadingOverlay = loadingOverlay;
  }

  public abstract void setFormValue(@Nullable Boolean formValue);

  @NonNull
  public static LuckyDrawConfirmationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return (LuckyDrawConfirmationBinding) ViewDataBinding.inflateInternal(inflater, my.com.fendavel.radiox.R.layout.fragment_lucky_draw_confirmation, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public Boolean getFormValue() {
    return mFormValue;
  }
}
