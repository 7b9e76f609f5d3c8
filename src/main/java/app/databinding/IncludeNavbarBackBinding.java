package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import my.com.fendavel.radiox.R;

/**
 * View binding for include_navbar_back: the back arrow and title at the top of the alarm and
 * notifications screens.
 */
public final class IncludeNavbarBackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIncludedNavbarBack;

  @NonNull
  public final TextView title;

  private IncludeNavbarBackBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivIncludedNavbarBack, @NonNull TextView title) {
    this.rootView = rootView;
    this.ivIncludedNavbarBack = ivIncludedNavbarBack;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNavbarBackBinding bind(@NonNull View rootView) {
    return new IncludeNavbarBackBinding((FrameLayout) rootView,
        (ImageView) rootView.findViewById(R.id.ivIncludedNavbarBack),
        (TextView) rootView.findViewById(R.id.title));
  }
}
