package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that GuidelineLayoutBinding2 binds.
 */
public abstract class GuidelineBindingBase2 extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.Guideline bottomGuideline;
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineLayoutGuideline281;
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineLayoutGuideline282;
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineLayoutGuideline283;
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineLayoutGuideline285;
  @NonNull
  public final android.widget.ImageView guidelineLayoutImageView309;
  @NonNull
  public final android.widget.TextView guidelineLayoutTextView794;
  @NonNull
  public final android.widget.TextView guidelineLayoutTextView7bd;
  @NonNull
  public final android.widget.TextView guidelineLayoutTextView7be;
  @NonNull
  public final android.widget.TextView guidelineLayoutTextView7c1;
  @NonNull
  public final android.widget.TextView guidelineLayoutTextView7c3;
  @NonNull
  public final android.widget.TextView guidelineLayoutTextView7cb;
  @NonNull
  public final android.widget.TextView guidelineLayoutTextView7cc;
  @NonNull
  public final android.widget.TextView guidelineLayoutTextView7cd;

  protected GuidelineBindingBase2(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Guideline bottomGuideline,
      androidx.constraintlayout.widget.Guideline guidelineLayoutGuideline281,
      androidx.constraintlayout.widget.Guideline guidelineLayoutGuideline282,
      androidx.constraintlayout.widget.Guideline guidelineLayoutGuideline283,
      androidx.constraintlayout.widget.Guideline guidelineLayoutGuideline285,
      android.widget.ImageView guidelineLayoutImageView309,
      android.widget.TextView guidelineLayoutTextView794,
      android.widget.TextView guidelineLayoutTextView7bd,
      android.widget.TextView guidelineLayoutTextView7be,
      android.widget.TextView guidelineLayoutTextView7c1,
      android.widget.TextView guidelineLayoutTextView7c3,
      android.widget.TextView guidelineLayoutTextView7cb,
      android.widget.TextView guidelineLayoutTextView7cc,
      android.widget.TextView guidelineLayoutTextView7cd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuideline = bottomGuideline;
    this.guidelineLayoutGuideline281 = guidelineLayoutGuideline281;
    this.guidelineLayoutGuideline282 = guidelineLayoutGuideline282;
    this.guidelineLayoutGuideline283 = guidelineLayoutGuideline283;
    this.guidelineLayoutGuideline285 = guidelineLayoutGuideline285;
    this.guidelineLayoutImageView309 = guidelineLayoutImageView309;
    this.guidelineLayoutTextView794 = guidelineLayoutTextView794;
    this.guidelineLayoutTextView7bd = guidelineLayoutTextView7bd;
    this.guidelineLayoutTextView7be = guidelineLayoutTextView7be;
    this.guidelineLayoutTextView7c1 = guidelineLayoutTextView7c1;
    this.guidelineLayoutTextView7c3 = guidelineLayoutTextView7c3;
    this.guidelineLayoutTextView7cb = guidelineLayoutTextView7cb;
    this.guidelineLayoutTextView7cc = guidelineLayoutTextView7cc;
    this.guidelineLayoutTextView7cd = guidelineLayoutTextView7cd;
  }
}
