package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import my.com.fendavel.android.shared.commons.images.ImageLoaderProvider;
import my.com.fendavel.radiox.R;

/**
 * View binding of the dialog_fragment_radio_profile layout (the station profile). description
 * fills the text, imageUrl loads the station logo.
 */
public final class RadioProfileDialogBinding implements ViewBinding {

  @NonNull private final View rootView;
  @NonNull public final RelativeLayout rlRadioProfileDialogRoot;
  @NonNull public final ImageView ivRadioProfileDialogClose;
  @NonNull public final ImageView ivRadioProfileDialogStationBanner;
  @NonNull public final ImageView ivRadioProfileDialogStationLogo;
  @NonNull public final TextView tvRadioProfileDialogDescription;
  @NonNull public final LinearLayout llContent;
  @NonNull public final LinearLayout llBottomLinks;
  @NonNull public final ImageView ivRadioProfileDialogBottomLinkFacebook;
  @NonNull public final ImageView ivRadioProfileDialogBottomLinkTwitter;
  @NonNull public final ImageView ivRadioProfileDialogBottomLinkWeb;
  @NonNull public final Loading layoutLoading;
  @NonNull public final Retry layoutRetry;
  @NonNull public final Placeholder layoutPlaceholder;
  @Nullable private String description;
  @Nullable private String imageUrl;

  private RadioProfileDialogBinding(@NonNull View rootView) {
    this.rootView = rootView;
    rlRadioProfileDialogRoot = rootView.findViewById(R.id.rl_radio_profile_dialog_root);
    ivRadioProfileDialogClose = rootView.findViewById(R.id.iv_radio_profile_dialog_close);
    ivRadioProfileDialogStationBanner = rootView.findViewById(R.id.iv_radio_profile_dialog_station_banner);
    ivRadioProfileDialogStationLogo = rootView.findViewById(R.id.iv_radio_profile_dialog_station_logo);
    tvRadioProfileDialogDescription = rootView.findViewById(R.id.tv_radio_profile_dialog_description);
    llContent = rootView.findViewById(R.id.ll_content);
    llBottomLinks = rootView.findViewById(R.id.ll_bottom_links);
    ivRadioProfileDialogBottomLinkFacebook = rootView.findViewById(R.id.iv_radio_profile_dialog_bottom_link_facebook);
    ivRadioProfileDialogBottomLinkTwitter = rootView.findViewById(R.id.iv_radio_profile_dialog_bottom_link_twitter);
    ivRadioProfileDialogBottomLinkWeb = rootView.findViewById(R.id.iv_radio_profile_dialog_bottom_link_web);
    layoutLoading = new Loading(rootView.findViewById(R.id.pb_loading));
    layoutRetry = new Retry(rootView.findViewById(R.id.rl_retry), rootView.findViewById(R.id.iv_retry_button));
    layoutPlaceholder = new Placeholder(rootView.findViewById(R.id.iv_placeholder));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @Nullable
  public String getDescription() {
    return description;
  }

  public void setDescription(@Nullable String description) {
    this.description = description;
    tvRadioProfileDialogDescription.setText(description);
  }

  @Nullable
  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(@Nullable String imageUrl) {
    this.imageUrl = imageUrl;
    if (imageUrl != null && !imageUrl.isEmpty()) {
      ImageLoaderProvider.INSTANCE.getImageLoader().displayImageScaled(imageUrl, ivRadioProfileDialogStationLogo, ImageView.ScaleType.FIT_CENTER);
    }
  }

  @NonNull
  public static RadioProfileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return new RadioProfileDialogBinding(inflater.inflate(R.layout.dialog_fragment_radio_profile, null, false));
  }

  /** The loading panel. */
  public static final class Loading {
    @NonNull public final ProgressBar pbLoading;

    Loading(@NonNull ProgressBar pbLoading) {
      this.pbLoading = pbLoading;
    }
  }

  /** The retry panel and its button. */
  public static final class Retry {
    @NonNull public final View rlRetry;
    @NonNull public final ImageView ivRetryButton;

    Retry(@NonNull View rlRetry, @NonNull ImageView ivRetryButton) {
      this.rlRetry = rlRetry;
      this.ivRetryButton = ivRetryButton;
    }
  }

  /** The placeholder shown until the station has loaded. */
  public static final class Placeholder {
    @NonNull public final ImageView ivPlaceholder;

    Placeholder(@NonNull ImageView ivPlaceholder) {
      this.ivPlaceholder = ivPlaceholder;
    }
  }
}
