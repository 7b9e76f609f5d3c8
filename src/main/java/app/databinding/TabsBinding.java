/*
 * View binding for a root ConstraintLayout that holds a TabLayout and a ViewPager. bind looks up
 * each required child by id inside a labelled block. The first child found missing breaks out with
 * its id, and the code after the block turns that id into a resource name and throws. When both
 * children are found, the same root fills both rootView and clCouponListingRoot.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import my.com.fendavel.radiox.R;

public final class TabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCouponListingRoot;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private TabsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clCouponListingRoot,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clCouponListingRoot = clCouponListingRoot;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root view that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsBinding bind(@NonNull View rootView) {
    // The root itself is used as clCouponListingRoot. The cast throws if the layout root is not a
    // ConstraintLayout.
    ConstraintLayout clCouponListingRoot = (ConstraintLayout) rootView;

    // Assigned only just before a break, so it always holds a value by the time the code after the
    // block reads it.
    int id;
    missingId: {
      View tabLayout;
      // Checked before the pager, so if both children are missing, the message names tabLayout.
      tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
      if (tabLayout == null) {
        id = R.id.tabLayout;
        break missingId;
      }

      View viewPager;
      viewPager = ViewBindings.findChildViewById(rootView, R.id.pager);
      if (viewPager == null) {
        id = R.id.pager;
        break missingId;
      }

      return new TabsBinding((ConstraintLayout) rootView, clCouponListingRoot,
          (TabLayout) tabLayout, (ViewPager) viewPager);
    }
    // Resolves the id to its full resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
