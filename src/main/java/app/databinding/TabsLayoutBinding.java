/*
 * Binds the tabbed player screen's layout to typed fields. inflate creates the view tree and hands
 * it to bind. bind looks up each required view in a fixed order, wraps the three included layouts
 * in their own bindings and passes everything to the private constructor. The constructor then
 * looks up several more views with findViewById, which returns null for any id the layout lacks. A
 * missing required view stops bind with an exception that names it, so no partly built binding is
 * returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import my.com.fendavel.android.shared.commons.views.NonSwipeableViewPager;
import my.com.fendavel.radiox.R;

/**
 * View binding for the tabbed player screen. Every view is required: bind throws if any is
 * missing, so the fields bind fills are non-null after construction. Included layouts are exposed as their
 * own bindings.
 */
public final class TabsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout tabHeader;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final LinearLayout profileContainer;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ToolbarBinding playerHeader;

  @NonNull
  public final IncludedCardBinding playerControls;

  @NonNull
  public final FrameLayout leftPanel;

  @NonNull
  public final FrameLayout rightPanel;

  @NonNull
  public final ProgressBarBinding4 progressOverlay;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final NonSwipeableViewPager pager;

  /** The prayer times header's views, looked up by id from the root. */
  public final ImageView ivShareButton, ivAboutUsBack, ivShowQiblaButton, ivBackground, ivSponsorBrand;
  /**
   * Like the image views above, these come from findViewById and are null when the layout has no
   * such id, so check them before use.
   */
  public final View llStates, llZones;
  /**
   * Null when no view with the id layout_retry exists under the root; otherwise it wraps that view
   * through ErrorViewBinding.bind.
   */
  public final ErrorViewBinding layoutRetry;

  /**
   * The parameter order must match the call in bind: many parameters share a type, so swapping two
   * TextView arguments would still compile but store the wrong views.
   */
  private TabsLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout tabHeader,
      @NonNull LinearLayout searchBar, @NonNull LinearLayout profileContainer,
      @NonNull ImageView logoView, @NonNull ImageView menuIcon, @NonNull ImageView closeIcon,
      @NonNull ImageButton backButton, @NonNull ImageView shareIcon,
      @NonNull ToolbarBinding playerHeader, @NonNull IncludedCardBinding playerControls,
      @NonNull FrameLayout leftPanel, @NonNull FrameLayout rightPanel,
      @NonNull ProgressBarBinding4 progressOverlay, @NonNull RelativeLayout bottomBar,
      @NonNull RelativeLayout topBar, @NonNull LinearLayout tabContainer,
      @NonNull TabLayout tabLayout, @NonNull TextView titleView, @NonNull TextView dateView,
      @NonNull TextView timeView, @NonNull TextView durationView, @NonNull TextView subtitleView,
      @NonNull TextView captionView, @NonNull NonSwipeableViewPager pager) {
    // Stores the views that bind has already checked. The lookups that follow use findViewById,
    // which also checks the root itself, whereas the child search that bind uses does not.
    this.rootView = rootView;
    this.tabHeader = tabHeader;
    this.searchBar = searchBar;
    this.profileContainer = profileContainer;
    this.logoView = logoView;
    this.menuIcon = menuIcon;
    this.closeIcon = closeIcon;
    this.backButton = backButton;
    this.shareIcon = shareIcon;
    this.playerHeader = playerHeader;
    this.playerControls = playerControls;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.progressOverlay = progressOverlay;
    this.bottomBar = bottomBar;
    this.topBar = topBar;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.dateView = dateView;
    this.timeView = timeView;
    this.durationView = durationView;
    this.subtitleView = subtitleView;
    this.captionView = captionView;
    this.pager = pager;
    // None of these lookups throws: each field is simply null when its id is absent, so callers
    // must null-check them even though the fields set from bind are guaranteed.
    this.ivShareButton = rootView.findViewById(R.id.iv_share_button);
    this.ivAboutUsBack = rootView.findViewById(R.id.iv_about_us_back);
    this.ivShowQiblaButton = rootView.findViewById(R.id.iv_show_qibla_button);
    this.ivBackground = rootView.findViewById(R.id.iv_background);
    this.ivSponsorBrand = rootView.findViewById(R.id.iv_sponsor_brand);
    this.llStates = rootView.findViewById(R.id.ll_states);
    this.llZones = rootView.findViewById(R.id.ll_zones);
    View layoutRetryView = rootView.findViewById(R.id.layout_retry);
    this.layoutRetry = layoutRetryView != null ? ErrorViewBinding.bind(layoutRetryView) : null;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root that gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent says, so the inflater only derives layout params
    // from the parent and the view is added below when requested; attachToParent true with a null
    // parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.tabs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks every required id again, so a layout missing one also makes inflate throw.
    return bind(root);
  }

  @NonNull
  public static TabsLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it identifies the missing view for the
    // message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first missing view, so only one id is reported
      // even when several are absent; for example, with tabHeader present and searchBar absent,
      // the message names R.id.searchBar.
      id = R.id.tabHeader;
      LinearLayout tabHeader = ViewBindings.findChildViewById(rootView, id);
      if (tabHeader == null) {
        break missingId;
      }

      id = R.id.searchBar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.profileContainer;
      LinearLayout profileContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileContainer == null) {
        break missingId;
      }

      id = R.id.logoView;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      // The included header is found by R.id.toolbar, not by an id matching its field name, and
      // its view is then wrapped by ToolbarBinding.bind.
      id = R.id.toolbar;
      View playerHeader = ViewBindings.findChildViewById(rootView, id);
      if (playerHeader == null) {
        break missingId;
      }
      ToolbarBinding binding_playerHeader = ToolbarBinding.bind(playerHeader);

      // As with the header, this include is fetched as a plain View and converted to
      // IncludedCardBinding before any later lookup runs.
      id = R.id.playerControls;
      View playerControls = ViewBindings.findChildViewById(rootView, id);
      if (playerControls == null) {
        break missingId;
      }
      IncludedCardBinding binding_playerControls = IncludedCardBinding.bind(playerControls);

      // These two ids use underscores, unlike the camel-case ids around them; renaming them in the
      // layout means changing them here too.
      id = R.id.left_panel;
      FrameLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.right_panel;
      FrameLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.progressOverlay;
      View progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }
      // The overlay include is wrapped with ProgressBarBinding4, the same type DualIncludeBinding
      // uses for its loading state.
      ProgressBarBinding4 binding_progressOverlay = ProgressBarBinding4.bind(progressOverlay);

      id = R.id.bottomBar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.durationView;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.captionView;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      // The pager is the last required view; reaching the return means every check has passed.
      id = R.id.pager;
      NonSwipeableViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws ClassCastException
      // here, after every lookup has succeeded.
      return new TabsLayoutBinding((RelativeLayout) rootView, tabHeader, searchBar, profileContainer,
          logoView, menuIcon, closeIcon, backButton, shareIcon, binding_playerHeader,
          binding_playerControls, leftPanel, rightPanel, binding_progressOverlay, bottomBar, topBar,
          tabContainer, tabLayout, titleView, dateView, timeView, durationView, subtitleView,
          captionView, pager);
    }
    // getResourceName turns the id into its full resource name for the message; the exception is a
    // NullPointerException, so code that handles a missing view must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
