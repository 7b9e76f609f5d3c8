package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import my.com.fendavel.radiox.R;

/**
 * Binding of the include_navbar_my_podcast layout (navigation bar of the podcast library and
 * download screens): back, title, search, prayer times and notifications with its dot.
 */
public final class IncludeNavbarMyPodcastBinding {
  @NonNull public final View root;
  public final View navbarContent;
  public final ImageView ivIncludedNavbarBack;
  public final TextView tvIncludedNavbarTitle;
  public final ImageView ivSearchIcon;
  public final ImageView ivPrayerTimesIcon;
  public final ImageView ivNotificationsButton;
  public final View notificationsDot;
  /** The same dot, under the names the folder, create, playlist and playlist-create screens use. */
  public final View notificationBadge;
  public final View newBadge;
  public final View newBadgeView;
  public final View subtitleView;

  private IncludeNavbarMyPodcastBinding(@NonNull View root) {
    this.root = root;
    this.navbarContent = root;
    this.ivIncludedNavbarBack = root.findViewById(R.id.iv_included_navbar_back);
    this.tvIncludedNavbarTitle = root.findViewById(R.id.tv_included_navbar_title);
    this.ivSearchIcon = root.findViewById(R.id.iv_search_icon);
    this.ivPrayerTimesIcon = root.findViewById(R.id.iv_prayer_times_icon);
    this.ivNotificationsButton = root.findViewById(R.id.iv_notifications_button);
    this.notificationsDot = root.findViewById(R.id.notifications_dot);
    this.notificationBadge = notificationsDot;
    this.newBadge = notificationsDot;
    this.newBadgeView = notificationsDot;
    this.subtitleView = notificationsDot;
  }

  @NonNull
  public static IncludeNavbarMyPodcastBinding bind(@NonNull View root) {
    return new IncludeNavbarMyPodcastBinding(root);
  }
}
