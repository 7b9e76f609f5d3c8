package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import my.com.fendavel.radiox.R;

/**
 * View binding of include_podcast_navbar, the bar over the podcast list and category screens:
 * back, title, search, prayer times and notifications (with its unread badge).
 */
public final class IncludePodcastNavbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View navbarContainer;

  @NonNull
  public final ImageView ivIncludedNavbarBack;

  @NonNull
  public final TextView tvNavbarTitle;

  @NonNull
  public final View searchContainer;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final ImageView ivPrayerTimesIcon;

  @NonNull
  public final ImageView ivNotificationsButton;

  @NonNull
  public final View notificationBadge;

  private IncludePodcastNavbarBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.navbarContainer = rootView;
    this.ivIncludedNavbarBack = rootView.findViewById(R.id.iv_podcast_navbar_back);
    this.tvNavbarTitle = rootView.findViewById(R.id.tv_podcast_navbar_title);
    this.searchContainer = rootView.findViewById(R.id.fl_podcast_navbar_search);
    this.ivSearchIcon = rootView.findViewById(R.id.iv_podcast_navbar_search);
    this.ivPrayerTimesIcon = rootView.findViewById(R.id.iv_podcast_navbar_prayer_times);
    this.ivNotificationsButton = rootView.findViewById(R.id.iv_podcast_navbar_notifications);
    this.notificationBadge = rootView.findViewById(R.id.v_podcast_navbar_notification_badge);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePodcastNavbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludePodcastNavbarBinding(rootView);
  }
}
