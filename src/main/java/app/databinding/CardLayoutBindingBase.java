package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that CardLayoutBinding binds.
 */
public abstract class CardLayoutBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.Barrier cardLayoutBarrier80;
  @NonNull
  public final androidx.cardview.widget.CardView cardView;
  @NonNull
  public final androidx.constraintlayout.widget.Guideline cardLayoutGuideline284;
  @NonNull
  public final android.widget.ImageView cardLayoutImageView3eb;
  @NonNull
  public final android.widget.TextView titleView;
  @NonNull
  public final android.widget.TextView cardLayoutTextView8fb;
  @NonNull
  public final android.widget.TextView cardLayoutTextView8fc;
  @NonNull
  public final android.widget.TextView cardLayoutTextView8fd;
  @NonNull
  public final android.widget.TextView cardLayoutTextView8fe;
  @NonNull
  public final android.view.View cardLayoutView93a;

  protected CardLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Barrier cardLayoutBarrier80,
      androidx.cardview.widget.CardView cardView,
      androidx.constraintlayout.widget.Guideline cardLayoutGuideline284,
      android.widget.ImageView cardLayoutImageView3eb,
      android.widget.TextView titleView,
      android.widget.TextView cardLayoutTextView8fb,
      android.widget.TextView cardLayoutTextView8fc,
      android.widget.TextView cardLayoutTextView8fd,
      android.widget.TextView cardLayoutTextView8fe,
      android.view.View cardLayoutView93a) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayoutBarrier80 = cardLayoutBarrier80;
    this.cardView = cardView;
    this.cardLayoutGuideline284 = cardLayoutGuideline284;
    this.cardLayoutImageView3eb = cardLayoutImageView3eb;
    this.titleView = titleView;
    this.cardLayoutTextView8fb = cardLayoutTextView8fb;
    this.cardLayoutTextView8fc = cardLayoutTextView8fc;
    this.cardLayoutTextView8fd = cardLayoutTextView8fd;
    this.cardLayoutTextView8fe = cardLayoutTextView8fe;
    this.cardLayoutView93a = cardLayoutView93a;
  }
}
