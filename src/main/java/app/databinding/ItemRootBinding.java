/*
 * Gives typed access to a layout whose root is a LinearLayout, exposing that view both as the root
 * and as content.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout content;

  private ItemRootBinding(@NonNull LinearLayout root, @NonNull LinearLayout content) {
    this.root = root;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRootBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is cast and reused as content, so both fields refer to one view; a root
    // of any other type throws ClassCastException.
    LinearLayout content = (LinearLayout) rootView;

    return new ItemRootBinding((LinearLayout) rootView, content);
  }
}
