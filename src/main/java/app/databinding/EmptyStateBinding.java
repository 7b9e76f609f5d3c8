package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding over an included layout that the enclosing bindings hand on as a whole; it holds
 * the included root and the empty message.
 */
public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /** The empty message, where the included layout has one. */
  public final android.widget.TextView tvEmptyMessage;

  private EmptyStateBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.tvEmptyMessage = rootView.findViewById(my.com.fendavel.radiox.R.id.tv_empty_message);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new EmptyStateBinding(rootView);
  }
}
