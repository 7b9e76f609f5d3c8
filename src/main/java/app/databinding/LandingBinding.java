package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.fendavel.radiox.R;

/**
 * View binding for the fragment_landing layout.
 */
public final class LandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLandingTerms;

  @NonNull
  public final TextView tvLandingGuest;

  @NonNull
  public final Button btnLandingLoginSignup;

  private LandingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLandingTerms, @NonNull TextView tvLandingGuest, @NonNull Button btnLandingLoginSignup) {
    this.rootView = rootView;
    this.tvLandingTerms = tvLandingTerms;
    this.tvLandingGuest = tvLandingGuest;
    this.btnLandingLoginSignup = btnLandingLoginSignup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_landing_terms;
      TextView tvLandingTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvLandingTerms == null) {
        break missingId;
      }

      id = R.id.tv_landing_guest;
      TextView tvLandingGuest = ViewBindings.findChildViewById(rootView, id);
      if (tvLandingGuest == null) {
        break missingId;
      }

      id = R.id.btn_landing_login_signup;
      Button btnLandingLoginSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnLandingLoginSignup == null) {
        break missingId;
      }

      return new LandingBinding((LinearLayout) rootView, tvLandingTerms, tvLandingGuest, btnLandingLoginSignup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
