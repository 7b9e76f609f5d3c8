package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that PlayerLayoutBindingImpl binds.
 */
public abstract class EmptyStateBinding2 extends ViewDataBinding {
  @NonNull
  public final android.widget.Button playerLayoutButtonB3;
  @NonNull
  public final android.widget.Button playerLayoutButtonB4;
  @NonNull
  public final android.widget.Button playerLayoutButtonB5;
  @NonNull
  public final android.widget.Button playerLayoutButtonB6;
  @NonNull
  public final android.widget.Button playerLayoutButtonB7;
  @NonNull
  public final android.widget.Button playerLayoutButtonB8;
  @NonNull
  public final android.widget.FrameLayout playerLayoutFrameLayout24a;
  @NonNull
  public final android.widget.ImageView playerLayoutImageView32a;
  @NonNull
  public final android.view.View playerLayoutView336;
  @NonNull
  public final android.widget.FrameLayout playerLayoutFrameLayout33a;
  @NonNull
  public final my.com.fendavel.android.shared.commons.views.AspectAwareImageView playerLayoutAspectAwareImageView3aa;
  @NonNull
  public final my.com.fendavel.android.shared.commons.views.AspectAwareImageView playerLayoutAspectAwareImageView3ab;
  @NonNull
  public final my.com.fendavel.android.shared.commons.views.AspectAwareImageView playerLayoutAspectAwareImageView3ac;
  @NonNull
  public final android.widget.LinearLayout playerLayoutLinearLayout460;
  @NonNull
  public final android.widget.LinearLayout playerLayoutLinearLayout496;
  @NonNull
  public final android.widget.LinearLayout playerLayoutLinearLayout497;
  @NonNull
  public final android.widget.LinearLayout playerLayoutLinearLayout498;
  @NonNull
  public final android.widget.TextView playerLayoutTextView599;
  @NonNull
  public final android.view.View playerLayoutView59a;
  @NonNull
  public final android.widget.RelativeLayout mboundView0;
  @NonNull
  public final android.widget.TextView playerLayoutTextView8a2;
  @NonNull
  public final android.widget.TextView playerLayoutTextView8a3;
  @NonNull
  public final android.widget.TextView playerLayoutTextView8a4;
  @NonNull
  public final android.widget.TextView playerLayoutTextView8a5;

  protected EmptyStateBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button playerLayoutButtonB3,
      android.widget.Button playerLayoutButtonB4,
      android.widget.Button playerLayoutButtonB5,
      android.widget.Button playerLayoutButtonB6,
      android.widget.Button playerLayoutButtonB7,
      android.widget.Button playerLayoutButtonB8,
      android.widget.FrameLayout playerLayoutFrameLayout24a,
      android.widget.ImageView playerLayoutImageView32a,
      android.view.View playerLayoutView336,
      android.widget.FrameLayout playerLayoutFrameLayout33a,
      my.com.fendavel.android.shared.commons.views.AspectAwareImageView playerLayoutAspectAwareImageView3aa,
      my.com.fendavel.android.shared.commons.views.AspectAwareImageView playerLayoutAspectAwareImageView3ab,
      my.com.fendavel.android.shared.commons.views.AspectAwareImageView playerLayoutAspectAwareImageView3ac,
      android.widget.LinearLayout playerLayoutLinearLayout460,
      android.widget.LinearLayout playerLayoutLinearLayout496,
      android.widget.LinearLayout playerLayoutLinearLayout497,
      android.widget.LinearLayout playerLayoutLinearLayout498,
      android.widget.TextView playerLayoutTextView599,
      android.view.View playerLayoutView59a,
      android.widget.RelativeLayout mboundView0,
      android.widget.TextView playerLayoutTextView8a2,
      android.widget.TextView playerLayoutTextView8a3,
      android.widget.TextView playerLayoutTextView8a4,
      android.widget.TextView playerLayoutTextView8a5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerLayoutButtonB3 = playerLayoutButtonB3;
    this.playerLayoutButtonB4 = playerLayoutButtonB4;
    this.playerLayoutButtonB5 = playerLayoutButtonB5;
    this.playerLayoutButtonB6 = playerLayoutButtonB6;
    this.playerLayoutButtonB7 = playerLayoutButtonB7;
    this.playerLayoutButtonB8 = playerLayoutButtonB8;
    this.playerLayoutFrameLayout24a = playerLayoutFrameLayout24a;
    this.playerLayoutImageView32a = playerLayoutImageView32a;
    this.playerLayoutView336 = playerLayoutView336;
    this.playerLayoutFrameLayout33a = playerLayoutFrameLayout33a;
    this.playerLayoutAspectAwareImageView3aa = playerLayoutAspectAwareImageView3aa;
    this.playerLayoutAspectAwareImageView3ab = playerLayoutAspectAwareImageView3ab;
    this.playerLayoutAspectAwareImageView3ac = playerLayoutAspectAwareImageView3ac;
    this.playerLayoutLinearLayout460 = playerLayoutLinearLayout460;
    this.playerLayoutLinearLayout496 = playerLayoutLinearLayout496;
    this.playerLayoutLinearLayout497 = playerLayoutLinearLayout497;
    this.playerLayoutLinearLayout498 = playerLayoutLinearLayout498;
    this.playerLayoutTextView599 = playerLayoutTextView599;
    this.playerLayoutView59a = playerLayoutView59a;
    this.mboundView0 = mboundView0;
    this.playerLayoutTextView8a2 = playerLayoutTextView8a2;
    this.playerLayoutTextView8a3 = playerLayoutTextView8a3;
    this.playerLayoutTextView8a4 = playerLayoutTextView8a4;
    this.playerLayoutTextView8a5 = playerLayoutTextView8a5;
  }
}
