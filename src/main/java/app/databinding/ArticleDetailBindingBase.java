package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ad.core.companion.AdCompanionView;
import my.com.fendavel.radiox.R;

/**
 * Binding of the fragment_radio_player layout (the full radio player): its views, and the
 * lyricsVisible and castVisible variables that show the lyrics and the cast button.
 */
public abstract class ArticleDetailBindingBase extends ViewDataBinding {

  @NonNull public final View vRadioPlayerBackground;
  @NonNull public final ScrollView svRadioPlayerContent;
  @NonNull public final ImageView ivCloseButton;
  @NonNull public final ImageView ivPlayerCastButton;
  @NonNull public final ImageView ivOverflowButton;
  @NonNull public final TextView tvRadioPlayerStationTitle;
  @NonNull public final TextView tvRadioPlayerStationSubtitle;
  @NonNull public final ImageView ivCoverArt;
  @NonNull public final AdCompanionView adCompanionView;
  @NonNull public final ImageView ivPlayerBanner;
  @NonNull public final ImageView ivLiveIndicator;
  @NonNull public final TextView tvLive;
  @NonNull public final TextView tvRadioPlayerMediaTitleFullscreen;
  @NonNull public final TextView tvRadioPlayerMediaSubtitleFullscreen;
  @NonNull public final TextView tvLyrics;
  @NonNull public final View vRadioPlayerControls;
  @NonNull public final ImageView ivRadioPlayerPlayButton;
  @NonNull public final ImageView ivRadioPlayerPauseButton;
  @NonNull public final ProgressBar pbRadioPlayerLoading;
  @NonNull public final ImageView ivRadioPlayerInfoButton;
  @NonNull public final ImageView ivRadioPlayerPlaylistButton;
  @NonNull public final RelativeLayout rlRadioPlayerUpcomingHighlightsButton;
  @NonNull public final TextView tvRadioPlayerUpcomingHighlights;
  @NonNull public final View vRadioPlayerBottomSpace;
  @NonNull public final Banner layoutRadioPlayerBanner;

  protected ArticleDetailBindingBase(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    vRadioPlayerBackground = root.findViewById(R.id.v_radio_player_background);
    svRadioPlayerContent = root.findViewById(R.id.sv_radio_player_content);
    ivCloseButton = root.findViewById(R.id.iv_close_button);
    ivPlayerCastButton = root.findViewById(R.id.iv_player_cast_button);
    ivOverflowButton = root.findViewById(R.id.iv_overflow_button);
    tvRadioPlayerStationTitle = root.findViewById(R.id.tv_radio_player_station_title);
    tvRadioPlayerStationSubtitle = root.findViewById(R.id.tv_radio_player_station_subtitle);
    ivCoverArt = root.findViewById(R.id.iv_cover_art);
    adCompanionView = root.findViewById(R.id.ad_companion_view);
    ivPlayerBanner = root.findViewById(R.id.iv_player_banner);
    ivLiveIndicator = root.findViewById(R.id.iv_live_indicator);
    tvLive = root.findViewById(R.id.tv_live);
    tvRadioPlayerMediaTitleFullscreen = root.findViewById(R.id.tv_radio_player_media_title_fullscreen);
    tvRadioPlayerMediaSubtitleFullscreen = root.findViewById(R.id.tv_radio_player_media_subtitle_fullscreen);
    tvLyrics = root.findViewById(R.id.tv_lyrics);
    vRadioPlayerControls = root.findViewById(R.id.v_radio_player_controls);
    ivRadioPlayerPlayButton = root.findViewById(R.id.iv_radio_player_play_button);
    ivRadioPlayerPauseButton = root.findViewById(R.id.iv_radio_player_pause_button);
    pbRadioPlayerLoading = root.findViewById(R.id.pb_radio_player_loading);
    ivRadioPlayerInfoButton = root.findViewById(R.id.iv_radio_player_info_button);
    ivRadioPlayerPlaylistButton = root.findViewById(R.id.iv_radio_player_playlist_button);
    rlRadioPlayerUpcomingHighlightsButton = root.findViewById(R.id.rl_radio_player_upcoming_highlights_button);
    tvRadioPlayerUpcomingHighlights = root.findViewById(R.id.tv_radio_player_upcoming_highlights);
    vRadioPlayerBottomSpace = root.findViewById(R.id.v_radio_player_bottom_space);
    layoutRadioPlayerBanner = new Banner(root.findViewById(R.id.layout_radio_player_banner));
  }

  public abstract void setLyricsVisible(@Nullable Boolean lyricsVisible);

  public abstract void setCastVisible(@Nullable Boolean castVisible);

  @NonNull
  public static ArticleDetailBindingBase inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ArticleDetailBindingBase>inflateInternal(inflater, R.layout.fragment_radio_player, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /** The banner slot of the player. */
  public static final class Banner {
    @NonNull public final View root;
    @NonNull public final FrameLayout bannerContainer;

    Banner(@NonNull View root) {
      this.root = root;
      this.bannerContainer = root.findViewById(R.id.banner_container);
    }
  }
}
