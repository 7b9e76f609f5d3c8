/*
 * Declares the view references and two bindable variables for the main screen layout, and leaves
 * the rebinding logic to a concrete subclass. The static inflate methods inflate
 * R.layout.fragment_home_container with no parent and without attaching it, then return the
 * binding that ViewDataBinding.inflateInternal creates for that layout.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import my.com.fendavel.android.shared.commons.views.NonSwipeableViewPager;

public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout fragmentHost;

  @NonNull
  public final FrameLayout overlay;

  /**
   * toolbarLayout, emptyState and errorState hold the bindings of included layouts rather than
   * plain views.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final EmptyStateBinding2 emptyState;

  @NonNull
  public final ProfileHeaderBinding errorState;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  /**
   * isLoggedIn and title are protected so a subclass can read them when it binds; nothing in this
   * class assigns them.
   */
  @Bindable
  protected Boolean isLoggedIn;

  @Bindable
  protected String title;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields a subclass tracks; every
   * view argument is stored as given.
   */
  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNav, RelativeLayout container, FrameLayout fragmentHost,
      FrameLayout overlay, ToolbarBinding toolbarLayout, EmptyStateBinding2 emptyState,
      ProfileHeaderBinding errorState, LinearLayout footer, NonSwipeableViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNav = bottomNav;
    this.container = container;
    this.fragmentHost = fragmentHost;
    this.overlay = overlay;
    this.toolbarLayout = toolbarLayout;
    this.emptyState = emptyState;
    this.errorState = errorState;
    this.footer = footer;
    this.viewPager = viewPager;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component registered through DataBindingUtil, which is null when
    // none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.fragment_home_container, null, false, component);
  }
}
