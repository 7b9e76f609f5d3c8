package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import my.com.fendavel.radiox.R;

/**
 * Holds the views of fragment_about_us.xml.
 */
public final class FragmentAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAboutUsBack;

  @NonNull
  public final TextView tvAboutUsTitle;

  @NonNull
  public final TextView tvAboutUsSubtitle;

  @NonNull
  public final TextView tvAboutUsVersion;

  @NonNull
  public final TextView tvAboutUsBody;

  @NonNull
  public final RelativeLayout rlAboutUsPrivacyNotice;

  @NonNull
  public final RelativeLayout rlAboutUsPrivacyPolicy;

  @NonNull
  public final RelativeLayout rlAboutUsWebsiteDisclaimer;

  @NonNull
  public final RelativeLayout rlAboutUsGeneralTerms;

  @NonNull
  public final TextView tvAboutUsFooter;

  @NonNull
  public final TextView tvAboutUsVersionInfo;

  @NonNull
  public final LayoutAboutUsContentBinding layoutAboutUsContent;

  private FragmentAboutUsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAboutUsBack, @NonNull TextView tvAboutUsTitle, @NonNull TextView tvAboutUsSubtitle, @NonNull TextView tvAboutUsVersion, @NonNull TextView tvAboutUsBody, @NonNull RelativeLayout rlAboutUsPrivacyNotice, @NonNull RelativeLayout rlAboutUsPrivacyPolicy, @NonNull RelativeLayout rlAboutUsWebsiteDisclaimer, @NonNull RelativeLayout rlAboutUsGeneralTerms, @NonNull TextView tvAboutUsFooter, @NonNull TextView tvAboutUsVersionInfo, @NonNull LayoutAboutUsContentBinding layoutAboutUsContent) {
    this.rootView = rootView;
    this.ivAboutUsBack = ivAboutUsBack;
    this.tvAboutUsTitle = tvAboutUsTitle;
    this.tvAboutUsSubtitle = tvAboutUsSubtitle;
    this.tvAboutUsVersion = tvAboutUsVersion;
    this.tvAboutUsBody = tvAboutUsBody;
    this.rlAboutUsPrivacyNotice = rlAboutUsPrivacyNotice;
    this.rlAboutUsPrivacyPolicy = rlAboutUsPrivacyPolicy;
    this.rlAboutUsWebsiteDisclaimer = rlAboutUsWebsiteDisclaimer;
    this.rlAboutUsGeneralTerms = rlAboutUsGeneralTerms;
    this.tvAboutUsFooter = tvAboutUsFooter;
    this.tvAboutUsVersionInfo = tvAboutUsVersionInfo;
    this.layoutAboutUsContent = layoutAboutUsContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutUsBinding bind(@NonNull View rootView) {
    return new FragmentAboutUsBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.iv_about_us_back),
        (TextView) rootView.findViewById(R.id.tv_about_us_title),
        (TextView) rootView.findViewById(R.id.tv_about_us_subtitle),
        (TextView) rootView.findViewById(R.id.tv_about_us_version),
        (TextView) rootView.findViewById(R.id.tv_about_us_body),
        (RelativeLayout) rootView.findViewById(R.id.rl_about_us_privacy_notice),
        (RelativeLayout) rootView.findViewById(R.id.rl_about_us_privacy_policy),
        (RelativeLayout) rootView.findViewById(R.id.rl_about_us_website_disclaimer),
        (RelativeLayout) rootView.findViewById(R.id.rl_about_us_general_terms),
        (TextView) rootView.findViewById(R.id.tv_about_us_footer),
        (TextView) rootView.findViewById(R.id.tv_about_us_version_info),
        LayoutAboutUsContentBinding.bind(rootView.findViewById(R.id.layout_about_us_content)));
  }
}
