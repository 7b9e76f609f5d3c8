package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import my.com.fendavel.radiox.R;

/**
 * View binding for fragment_qibla: the back arrow, the compass needle and the settings button.
 */
public final class FragmentQiblaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNeedle;

  @NonNull
  public final View btnSettings;

  private FragmentQiblaBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.ivBack = rootView.findViewById(R.id.ivBack);
    this.ivNeedle = rootView.findViewById(R.id.ivNeedle);
    this.btnSettings = rootView.findViewById(R.id.btnSettings);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQiblaBinding inflate(@NonNull LayoutInflater inflater) {
    return new FragmentQiblaBinding(
        (LinearLayout) inflater.inflate(R.layout.fragment_qibla, null, false));
  }
}
