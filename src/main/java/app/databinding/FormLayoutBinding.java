package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of the layout that FormLayoutBindingImpl binds.
 */
public abstract class FormLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button formLayoutButton99;
  @NonNull
  public final android.widget.Button formLayoutButton9d;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout formLayoutConstraintLayout11f;
  @NonNull
  public final android.widget.EditText formLayoutEditText1d3;
  @NonNull
  public final android.widget.EditText formLayoutEditText1de;
  @NonNull
  public final android.widget.EditText formLayoutEditText1e1;
  @NonNull
  public final android.widget.EditText formLayoutEditText1e3;
  @NonNull
  public final android.widget.ProgressBar progressBar2;
  @NonNull
  public final android.widget.RelativeLayout formLayout;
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
  public final android.view.View footerDivider;

  @Bindable
  protected Boolean mFormValue;

  protected FormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button formLayoutButton99,
      android.widget.Button formLayoutButton9d,
      androidx.constraintlayout.widget.ConstraintLayout formLayoutConstraintLayout11f,
      android.widget.EditText formLayoutEditText1d3,
      android.widget.EditText formLayoutEditText1de,
      android.widget.EditText formLayoutEditText1e1,
      android.widget.EditText formLayoutEditText1e3,
      android.widget.ProgressBar progressBar2,
      android.widget.RelativeLayout formLayout,
      android.widget.ScrollView formLayoutScrollView73d,
      android.widget.TextView formLayoutTextView7d6,
      android.widget.TextView formLayoutTextView7df,
      android.widget.TextView formLayoutTextView815,
      android.widget.TextView formLayoutTextView849,
      android.widget.TextView formLayoutTextView856,
      android.widget.TextView subtitleText3,
      android.view.View footerDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.formLayoutButton99 = formLayoutButton99;
    this.formLayoutButton9d = formLayoutButton9d;
    this.formLayoutConstraintLayout11f = formLayoutConstraintLayout11f;
    this.formLayoutEditText1d3 = formLayoutEditText1d3;
    this.formLayoutEditText1de = formLayoutEditText1de;
    this.formLayoutEditText1e1 = formLayoutEditText1e1;
    this.formLayoutEditText1e3 = formLayoutEditText1e3;
    this.progressBar2 = progressBar2;
    this.formLayout = formLayout;
    this.formLayoutScrollView73d = formLayoutScrollView73d;
    this.formLayoutTextView7d6 = formLayoutTextView7d6;
    this.formLayoutTextView7df = formLayoutTextView7df;
    this.formLayoutTextView815 = formLayoutTextView815;
    this.formLayoutTextView849 = formLayoutTextView849;
    this.formLayoutTextView856 = formLayoutTextView856;
    this.subtitleText3 = subtitleText3;
    this.footerDivider = footerDivider;
  }

  public abstract void setFormValue(@Nullable Boolean formValue);

  @Nullable
  public Boolean getFormValue() {
    return mFormValue;
  }
}
