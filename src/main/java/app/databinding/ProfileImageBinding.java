/*
 * Abstract binding for the fragment_mini_player layout. Ten view references come from the
 * subclass's constructor arguments, and four more are looked up by id on the root during
 * construction. It has no bindable variables of its own. The two inflate overloads produce an
 * instance through ViewDataBinding.inflateInternal with no parent view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;
import my.com.fendavel.radiox.R;

public abstract class ProfileImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final FrameLayout badgeFrame;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout avatarHolder;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView emailView;

  @NonNull
  public final ImageView overlayImage;

  /** The mini player's station icon, sponsor banner, play/pause button and the whole bar. */
  public final ImageView ivRadioStationIcon;
  public final ImageView ivAdvertisement;
  public final FrameLayout flPlayPauseButtonswithPb;
  public final FrameLayout flMiniPlayer;

  /**
   * overlayImage comes second here though it is declared last. Several parameters also share
   * types: three ImageViews, two FrameLayouts and two TextViews. Subclass arguments must therefore
   * follow this exact order.
   */
  protected ProfileImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage, ImageView overlayImage, FrameLayout imageFrame,
      FrameLayout badgeFrame, ImageView editIcon, CircleImageView avatarImage,
      ProgressBar progressBar, RelativeLayout avatarHolder, TextView nameView, TextView emailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.imageFrame = imageFrame;
    this.badgeFrame = badgeFrame;
    this.editIcon = editIcon;
    this.avatarImage = avatarImage;
    this.progressBar = progressBar;
    this.avatarHolder = avatarHolder;
    this.nameView = nameView;
    this.emailView = emailView;
    this.overlayImage = overlayImage;
    // Looked up once, at construction; findViewById returns null for an absent id, so each of
    // these four fields, none marked @NonNull, may be null.
    this.ivRadioStationIcon = _root.findViewById(R.id.iv_radio_station_icon);
    this.ivAdvertisement = _root.findViewById(R.id.iv_advertisement);
    this.flPlayPauseButtonswithPb = _root.findViewById(R.id.fl_play_pause_buttonswith_pb);
    this.flMiniPlayer = _root.findViewById(R.id.fl_mini_player_bar);
  }

  @NonNull
  public static ProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the app-wide default DataBindingComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToParent false, the caller must add the returned root to a view
    // hierarchy itself.
    return ViewDataBinding.<ProfileImageBinding>inflateInternal(inflater, R.layout.fragment_mini_player, null, false, component);
  }
}
