package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding over an included layout that the enclosing bindings hand on as a whole; it holds
 * the included root and the retry button.
 */
public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /** The included root, which holds the retry button. */
  @NonNull
  public final View retryContainer;

  /** The retry button, where the included layout has one. */
  public final android.widget.ImageView ivRetryButton;

  private ErrorViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.retryContainer = rootView;
    this.ivRetryButton = rootView.findViewById(my.com.fendavel.radiox.R.id.iv_retry_button);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ErrorViewBinding(rootView);
  }
}
