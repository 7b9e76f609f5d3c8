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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.fendavel.radiox.R;

/**
 * View binding for the layout_solat_popup layout.
 */
public final class LayoutSolatPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSolatPopupRoot;

  @NonNull
  public final ConstraintLayout clPrayerPromptContent;

  @NonNull
  public final ConstraintLayout clPrayerFirstPrompt;

  @NonNull
  public final ImageView ivPrayerPromptFirstImage;

  @NonNull
  public final TextView tvPrayerFirstPromptTitle;

  @NonNull
  public final TextView tvPrayerFirstPromptDescription;

  @NonNull
  public final Button btnPrayerFirstPromptActivate;

  @NonNull
  public final Button btnPrayerFirstPromptDismiss;

  @NonNull
  public final ConstraintLayout clPrayerSecondPrompt;

  @NonNull
  public final ImageView ivPrayerPromptSecondImage;

  @NonNull
  public final TextView tvPrayerSecondPromptTitle;

  @NonNull
  public final Button btnPrayerSecondPromptAccept;

  @NonNull
  public final Button btnPrayerSecondPromptDismiss;

  @NonNull
  public final ConstraintLayout clPrayerThirdPrompt;

  @NonNull
  public final ImageView ivPrayerPromptThirdImage;

  @NonNull
  public final TextView tvPrayerThirdPromptTitle;

  @NonNull
  public final Button btnPrayerThirdPromptAccept;

  @NonNull
  public final Button btnPrayerThirdPromptDismiss;

  @NonNull
  public final FrameLayout flContainerSolatTutorialIcon;

  @NonNull
  public final View vContainerSolatTutorialIcon;

  @NonNull
  public final TextView tvSolatTutorialHint;

  @NonNull
  public final View vSolatTutorialOverlay;

  private LayoutSolatPopupBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clSolatPopupRoot, @NonNull ConstraintLayout clPrayerPromptContent, @NonNull ConstraintLayout clPrayerFirstPrompt, @NonNull ImageView ivPrayerPromptFirstImage, @NonNull TextView tvPrayerFirstPromptTitle, @NonNull TextView tvPrayerFirstPromptDescription, @NonNull Button btnPrayerFirstPromptActivate, @NonNull Button btnPrayerFirstPromptDismiss, @NonNull ConstraintLayout clPrayerSecondPrompt, @NonNull ImageView ivPrayerPromptSecondImage, @NonNull TextView tvPrayerSecondPromptTitle, @NonNull Button btnPrayerSecondPromptAccept, @NonNull Button btnPrayerSecondPromptDismiss, @NonNull ConstraintLayout clPrayerThirdPrompt, @NonNull ImageView ivPrayerPromptThirdImage, @NonNull TextView tvPrayerThirdPromptTitle, @NonNull Button btnPrayerThirdPromptAccept, @NonNull Button btnPrayerThirdPromptDismiss, @NonNull FrameLayout flContainerSolatTutorialIcon, @NonNull View vContainerSolatTutorialIcon, @NonNull TextView tvSolatTutorialHint, @NonNull View vSolatTutorialOverlay) {
    this.rootView = rootView;
    this.clSolatPopupRoot = clSolatPopupRoot;
    this.clPrayerPromptContent = clPrayerPromptContent;
    this.clPrayerFirstPrompt = clPrayerFirstPrompt;
    this.ivPrayerPromptFirstImage = ivPrayerPromptFirstImage;
    this.tvPrayerFirstPromptTitle = tvPrayerFirstPromptTitle;
    this.tvPrayerFirstPromptDescription = tvPrayerFirstPromptDescription;
    this.btnPrayerFirstPromptActivate = btnPrayerFirstPromptActivate;
    this.btnPrayerFirstPromptDismiss = btnPrayerFirstPromptDismiss;
    this.clPrayerSecondPrompt = clPrayerSecondPrompt;
    this.ivPrayerPromptSecondImage = ivPrayerPromptSecondImage;
    this.tvPrayerSecondPromptTitle = tvPrayerSecondPromptTitle;
    this.btnPrayerSecondPromptAccept = btnPrayerSecondPromptAccept;
    this.btnPrayerSecondPromptDismiss = btnPrayerSecondPromptDismiss;
    this.clPrayerThirdPrompt = clPrayerThirdPrompt;
    this.ivPrayerPromptThirdImage = ivPrayerPromptThirdImage;
    this.tvPrayerThirdPromptTitle = tvPrayerThirdPromptTitle;
    this.btnPrayerThirdPromptAccept = btnPrayerThirdPromptAccept;
    this.btnPrayerThirdPromptDismiss = btnPrayerThirdPromptDismiss;
    this.flContainerSolatTutorialIcon = flContainerSolatTutorialIcon;
    this.vContainerSolatTutorialIcon = vContainerSolatTutorialIcon;
    this.tvSolatTutorialHint = tvSolatTutorialHint;
    this.vSolatTutorialOverlay = vSolatTutorialOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSolatPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSolatPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_solat_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSolatPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_solat_popup_root;
      ConstraintLayout clSolatPopupRoot = (ConstraintLayout) rootView;

      id = R.id.cl_prayer_prompt_content;
      ConstraintLayout clPrayerPromptContent = ViewBindings.findChildViewById(rootView, id);
      if (clPrayerPromptContent == null) {
        break missingId;
      }

      id = R.id.cl_prayer_first_prompt;
      ConstraintLayout clPrayerFirstPrompt = ViewBindings.findChildViewById(rootView, id);
      if (clPrayerFirstPrompt == null) {
        break missingId;
      }

      id = R.id.iv_prayer_prompt_first_image;
      ImageView ivPrayerPromptFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPrayerPromptFirstImage == null) {
        break missingId;
      }

      id = R.id.tv_prayer_first_prompt_title;
      TextView tvPrayerFirstPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrayerFirstPromptTitle == null) {
        break missingId;
      }

      id = R.id.tv_prayer_first_prompt_description;
      TextView tvPrayerFirstPromptDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPrayerFirstPromptDescription == null) {
        break missingId;
      }

      id = R.id.btn_prayer_first_prompt_activate;
      Button btnPrayerFirstPromptActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnPrayerFirstPromptActivate == null) {
        break missingId;
      }

      id = R.id.btn_prayer_first_prompt_dismiss;
      Button btnPrayerFirstPromptDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnPrayerFirstPromptDismiss == null) {
        break missingId;
      }

      id = R.id.cl_prayer_second_prompt;
      ConstraintLayout clPrayerSecondPrompt = ViewBindings.findChildViewById(rootView, id);
      if (clPrayerSecondPrompt == null) {
        break missingId;
      }

      id = R.id.iv_prayer_prompt_second_image;
      ImageView ivPrayerPromptSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPrayerPromptSecondImage == null) {
        break missingId;
      }

      id = R.id.tv_prayer_second_prompt_title;
      TextView tvPrayerSecondPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrayerSecondPromptTitle == null) {
        break missingId;
      }

      id = R.id.btn_prayer_second_prompt_accept;
      Button btnPrayerSecondPromptAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnPrayerSecondPromptAccept == null) {
        break missingId;
      }

      id = R.id.btn_prayer_second_prompt_dismiss;
      Button btnPrayerSecondPromptDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnPrayerSecondPromptDismiss == null) {
        break missingId;
      }

      id = R.id.cl_prayer_third_prompt;
      ConstraintLayout clPrayerThirdPrompt = ViewBindings.findChildViewById(rootView, id);
      if (clPrayerThirdPrompt == null) {
        break missingId;
      }

      id = R.id.iv_prayer_prompt_third_image;
      ImageView ivPrayerPromptThirdImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPrayerPromptThirdImage == null) {
        break missingId;
      }

      id = R.id.tv_prayer_third_prompt_title;
      TextView tvPrayerThirdPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrayerThirdPromptTitle == null) {
        break missingId;
      }

      id = R.id.btn_prayer_third_prompt_accept;
      Button btnPrayerThirdPromptAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnPrayerThirdPromptAccept == null) {
        break missingId;
      }

      id = R.id.btn_prayer_third_prompt_dismiss;
      Button btnPrayerThirdPromptDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnPrayerThirdPromptDismiss == null) {
        break missingId;
      }

      id = R.id.fl_container_solat_tutorial_icon;
      FrameLayout flContainerSolatTutorialIcon = ViewBindings.findChildViewById(rootView, id);
      if (flContainerSolatTutorialIcon == null) {
        break missingId;
      }

      id = R.id.v_container_solat_tutorial_icon;
      View vContainerSolatTutorialIcon = ViewBindings.findChildViewById(rootView, id);
      if (vContainerSolatTutorialIcon == null) {
        break missingId;
      }

      id = R.id.tv_solat_tutorial_hint;
      TextView tvSolatTutorialHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSolatTutorialHint == null) {
        break missingId;
      }

      id = R.id.v_solat_tutorial_overlay;
      View vSolatTutorialOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vSolatTutorialOverlay == null) {
        break missingId;
      }

      return new LayoutSolatPopupBinding((ConstraintLayout) rootView, clSolatPopupRoot, clPrayerPromptContent, clPrayerFirstPrompt, ivPrayerPromptFirstImage, tvPrayerFirstPromptTitle, tvPrayerFirstPromptDescription, btnPrayerFirstPromptActivate, btnPrayerFirstPromptDismiss, clPrayerSecondPrompt, ivPrayerPromptSecondImage, tvPrayerSecondPromptTitle, btnPrayerSecondPromptAccept, btnPrayerSecondPromptDismiss, clPrayerThirdPrompt, ivPrayerPromptThirdImage, tvPrayerThirdPromptTitle, btnPrayerThirdPromptAccept, btnPrayerThirdPromptDismiss, flContainerSolatTutorialIcon, vContainerSolatTutorialIcon, tvSolatTutorialHint, vSolatTutorialOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
