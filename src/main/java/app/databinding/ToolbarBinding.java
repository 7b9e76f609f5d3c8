package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.radiox.R;

/**
 * Abstract binding for the include_header_main_white layout (the app bar of the home screens).
 * ThumbnailGridBinding is the concrete class that the mapper builds for it.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAppBarBannerWhite;

  @NonNull
  public final ImageView ivHeaderMainPrayerTimes;

  @NonNull
  public final ImageView ivHomeEvent;

  @NonNull
  public final ImageView ivHomeLogo;

  @NonNull
  public final ImageView ivHomeSearchIcon;

  @NonNull
  public final ImageView ivNotificationsButton;

  @NonNull
  public final RelativeLayout headerContent;

  @NonNull
  public final View headerNotificationBadge;

  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAppBarBannerWhite, ImageView ivHeaderMainPrayerTimes, ImageView ivHomeEvent,
      ImageView ivHomeLogo, ImageView ivHomeSearchIcon, ImageView ivNotificationsButton,
      RelativeLayout headerContent, View headerNotificationBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAppBarBannerWhite = ivAppBarBannerWhite;
    this.ivHeaderMainPrayerTimes = ivHeaderMainPrayerTimes;
    this.ivHomeEvent = ivHomeEvent;
    this.ivHomeLogo = ivHomeLogo;
    this.ivHomeSearchIcon = ivHomeSearchIcon;
    this.ivNotificationsButton = ivNotificationsButton;
    this.headerContent = headerContent;
    this.headerNotificationBadge = headerNotificationBadge;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.include_header_main_white, root, attachToRoot, component);
  }

  public static ToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolbarBinding) ViewDataBinding.bind(component, view, R.layout.include_header_main_white);
  }
}
