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
 * Abstract binding for the include_header_main layout (the app bar of the inner screens).
 * ImageOverlayBinding is the concrete class that the mapper builds for it.
 */
public abstract class HeaderMainBinding extends ViewDataBinding {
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

  protected HeaderMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivHeaderMainPrayerTimes, ImageView ivHomeEvent, ImageView ivHomeLogo, ImageView ivHomeSearchIcon, ImageView ivNotificationsButton, RelativeLayout headerContent, View headerNotificationBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeaderMainPrayerTimes = ivHeaderMainPrayerTimes;
    this.ivHomeEvent = ivHomeEvent;
    this.ivHomeLogo = ivHomeLogo;
    this.ivHomeSearchIcon = ivHomeSearchIcon;
    this.ivNotificationsButton = ivNotificationsButton;
    this.headerContent = headerContent;
    this.headerNotificationBadge = headerNotificationBadge;
  }

  @NonNull
  public static HeaderMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderMainBinding>inflateInternal(inflater, R.layout.include_header_main, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<HeaderMainBinding>inflateInternal(inflater, R.layout.include_header_main, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HeaderMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeaderMainBinding) ViewDataBinding.bind(component, view, R.layout.include_header_main);
  }
}
