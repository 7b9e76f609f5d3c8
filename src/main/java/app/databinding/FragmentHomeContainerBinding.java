package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import my.com.fendavel.radiox.R;

/**
 * View binding for the fragment_home_container layout: the header, the tab pager, the mini player
 * frame, the bottom bar, and the user-guide and prayer-prompt overlays.
 */
public final class FragmentHomeContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final ViewPager vpHomeContainer;

  @NonNull
  public final FrameLayout flMiniPlayer;

  @NonNull
  public final BottomNavigationView bnvHomeContainerBottomBar;

  @NonNull
  public final LayoutUserGuideBinding layoutUserGuide;

  @NonNull
  public final LayoutSolatPopupBinding layoutSolatPopup;

  private FragmentHomeContainerBinding(@NonNull FrameLayout rootView, @NonNull ToolbarBinding header,
      @NonNull ViewPager vpHomeContainer, @NonNull FrameLayout flMiniPlayer,
      @NonNull BottomNavigationView bnvHomeContainerBottomBar,
      @NonNull LayoutUserGuideBinding layoutUserGuide,
      @NonNull LayoutSolatPopupBinding layoutSolatPopup) {
    this.rootView = rootView;
    this.header = header;
    this.vpHomeContainer = vpHomeContainer;
    this.flMiniPlayer = flMiniPlayer;
    this.bnvHomeContainerBottomBar = bnvHomeContainerBottomBar;
    this.layoutUserGuide = layoutUserGuide;
    this.layoutSolatPopup = layoutSolatPopup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ToolbarBinding headerBinding = ToolbarBinding.bind(header);

      id = R.id.content;
      ViewPager vpHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpHomeContainer == null) {
        break missingId;
      }

      id = R.id.fl_mini_player;
      FrameLayout flMiniPlayer = ViewBindings.findChildViewById(rootView, id);
      if (flMiniPlayer == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView bnvHomeContainerBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bnvHomeContainerBottomBar == null) {
        break missingId;
      }

      id = R.id.layout_user_guide;
      View layoutUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserGuide == null) {
        break missingId;
      }
      LayoutUserGuideBinding layoutUserGuideBinding = LayoutUserGuideBinding.bind(layoutUserGuide);

      id = R.id.layout_solat_popup;
      View layoutSolatPopup = ViewBindings.findChildViewById(rootView, id);
      if (layoutSolatPopup == null) {
        break missingId;
      }
      LayoutSolatPopupBinding layoutSolatPopupBinding = LayoutSolatPopupBinding.bind(layoutSolatPopup);

      return new FragmentHomeContainerBinding((FrameLayout) rootView, headerBinding, vpHomeContainer,
          flMiniPlayer, bnvHomeContainerBottomBar, layoutUserGuideBinding, layoutSolatPopupBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
