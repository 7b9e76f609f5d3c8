package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding over an included layout: the lucky draw container's tab strip, pager and status
 * block (views the layout lacks are null).
 */
public final class IncludedToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public final androidx.viewpager.widget.ViewPager viewPager;
  public final com.google.android.material.tabs.TabLayout tabLayout;
  public final IncludedToolbarBinding layoutStatus;
  public final View statusView;

  private IncludedToolbarBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.viewPager = rootView.findViewById(R.id.view_pager);
    this.tabLayout = rootView.findViewById(R.id.tab_layout);
    View status = rootView.findViewById(my.com.fendavel.radiox.R.id.layout_status);
    this.layoutStatus = status != null && status != rootView ? new IncludedToolbarBinding(status) : null;
    this.statusView = rootView.findViewById(my.com.fendavel.radiox.R.id.status_view);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludedToolbarBinding(rootView);
  }
}
