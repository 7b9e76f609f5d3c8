package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import my.com.fendavel.radiox.R;

/**
 * View binding over an included layout that the enclosing bindings hand on as a whole. The
 * spin-and-win screen shows its messages in the timer text inside it.
 */
public final class ButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTimerText;

  private ButtonBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.tvTimerText = rootView.findViewById(R.id.tv_timer_text);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ButtonBinding(rootView);
  }
}
