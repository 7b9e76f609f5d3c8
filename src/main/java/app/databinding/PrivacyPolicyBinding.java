package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.fendavel.radiox.R;

/**
 * View binding for the fragment_privacy_policy layout.
 */
public final class PrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPrivacyPolicyBackgroundImage;

  @NonNull
  public final TextView tvPrivacyPolicySubTitle;

  @NonNull
  public final Button btnPrivacyPolicyAgree;

  private PrivacyPolicyBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPrivacyPolicyBackgroundImage, @NonNull TextView tvPrivacyPolicySubTitle, @NonNull Button btnPrivacyPolicyAgree) {
    this.rootView = rootView;
    this.ivPrivacyPolicyBackgroundImage = ivPrivacyPolicyBackgroundImage;
    this.tvPrivacyPolicySubTitle = tvPrivacyPolicySubTitle;
    this.btnPrivacyPolicyAgree = btnPrivacyPolicyAgree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_privacy_policy_background_image;
      ImageView ivPrivacyPolicyBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyPolicyBackgroundImage == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy_sub_title;
      TextView tvPrivacyPolicySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicySubTitle == null) {
        break missingId;
      }

      id = R.id.btn_privacy_policy_agree;
      Button btnPrivacyPolicyAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicyAgree == null) {
        break missingId;
      }

      return new PrivacyPolicyBinding((FrameLayout) rootView, ivPrivacyPolicyBackgroundImage, tvPrivacyPolicySubTitle, btnPrivacyPolicyAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
