/*
 * Wraps an already inflated profile header, whose root is a RelativeLayout, and gives typed access
 * to its views. bind looks up each required child by id in turn. At the first one missing, it
 * leaves the labeled block and throws with that view's resource name. No inflate method exists, so
 * callers must supply the inflated view.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class that provides direct access to all the views that have an id defined
 * in its layout file in one place, so that you don't have to call findViewById over and over.
 */
public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final RelativeLayout nameRow;

  @NonNull
  public final RelativeLayout statsRow;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View divider;

  private ProfileHeaderBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull CircleImageView avatar, @NonNull ImageView badgeImage,
      @NonNull RelativeLayout nameRow, @NonNull RelativeLayout statsRow,
      @NonNull TextView nameText, @NonNull TextView subtitleText, @NonNull TextView countText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.container = container;
    this.avatar = avatar;
    this.badgeImage = badgeImage;
    this.nameRow = nameRow;
    this.statsRow = statsRow;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the exception names exactly the view that was not found; ids
    // after it are never checked.
    int id;
    missingId: {
      id = R.id.container_2;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.name_row;
      RelativeLayout nameRow = ViewBindings.findChildViewById(rootView, id);
      if (nameRow == null) {
        break missingId;
      }

      // statsRow is the root itself, cast without a lookup, so it cannot trigger the missing-view
      // path.
      RelativeLayout statsRow = (RelativeLayout) rootView;

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_5;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ProfileHeaderBinding((RelativeLayout) rootView, container, avatar, badgeImage,
          nameRow, statsRow, nameText, subtitleText, countText, divider);
    }
    // Only reached through break missingId; the message uses the full resource name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
