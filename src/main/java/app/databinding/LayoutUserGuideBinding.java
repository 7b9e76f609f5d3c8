package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * View binding for the layout_user_guide layout.
 */
public final class LayoutUserGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clUserGuideMiniPlayer;

  @NonNull
  public final FrameLayout flUserGuidePlayerWrapper;

  @NonNull
  public final ImageView ivUserGuideIcon;

  @NonNull
  public final TextView tvUserGuideSong;

  @NonNull
  public final TextView tvUserGuideProgramme;

  @NonNull
  public final View vUserGuideCircles;

  private LayoutUserGuideBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clUserGuideMiniPlayer, @NonNull FrameLayout flUserGuidePlayerWrapper, @NonNull ImageView ivUserGuideIcon, @NonNull TextView tvUserGuideSong, @NonNull TextView tvUserGuideProgramme, @NonNull View vUserGuideCircles) {
    this.rootView = rootView;
    this.clUserGuideMiniPlayer = clUserGuideMiniPlayer;
    this.flUserGuidePlayerWrapper = flUserGuidePlayerWrapper;
    this.ivUserGuideIcon = ivUserGuideIcon;
    this.tvUserGuideSong = tvUserGuideSong;
    this.tvUserGuideProgramme = tvUserGuideProgramme;
    this.vUserGuideCircles = vUserGuideCircles;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_user_guide_mini_player;
      ConstraintLayout clUserGuideMiniPlayer = ViewBindings.findChildViewById(rootView, id);
      if (clUserGuideMiniPlayer == null) {
        break missingId;
      }

      id = R.id.fl_user_guide_player_wrapper;
      FrameLayout flUserGuidePlayerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (flUserGuidePlayerWrapper == null) {
        break missingId;
      }

      id = R.id.iv_user_guide_icon;
      ImageView ivUserGuideIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserGuideIcon == null) {
        break missingId;
      }

      id = R.id.tv_user_guide_song;
      TextView tvUserGuideSong = ViewBindings.findChildViewById(rootView, id);
      if (tvUserGuideSong == null) {
        break missingId;
      }

      id = R.id.tv_user_guide_programme;
      TextView tvUserGuideProgramme = ViewBindings.findChildViewById(rootView, id);
      if (tvUserGuideProgramme == null) {
        break missingId;
      }

      id = R.id.v_user_guide_circles;
      View vUserGuideCircles = ViewBindings.findChildViewById(rootView, id);
      if (vUserGuideCircles == null) {
        break missingId;
      }

      return new LayoutUserGuideBinding((FrameLayout) rootView, clUserGuideMiniPlayer, flUserGuidePlayerWrapper, ivUserGuideIcon, tvUserGuideSong, tvUserGuideProgramme, vUserGuideCircles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
