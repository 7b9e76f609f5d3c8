package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import my.com.fendavel.radiox.R;

/**
 * View binding of the dialog_radio_playlist layout: the song history sheet with its loading, retry
 * and empty panels.
 */
public final class RadioPlaylistBinding implements ViewBinding {

  @NonNull private final View rootView;
  @NonNull public final LinearLayout sheetContainer;
  @NonNull public final ImageView ivSongPlaylistClose;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final ImageView emptyState;
  @NonNull public final TextView emptyMessage;
  @NonNull public final Loading loadingLayout;
  @NonNull public final Retry layoutRetry;
  @NonNull public final Empty emptyLayout;

  private RadioPlaylistBinding(@NonNull View rootView) {
    this.rootView = rootView;
    sheetContainer = rootView.findViewById(R.id.sheet_container);
    ivSongPlaylistClose = rootView.findViewById(R.id.iv_song_playlist_close);
    recyclerView = rootView.findViewById(R.id.recycler_view);
    emptyState = rootView.findViewById(R.id.empty_state);
    emptyMessage = rootView.findViewById(R.id.empty_message);
    loadingLayout = new Loading(rootView.findViewById(R.id.progress_bar));
    layoutRetry = new Retry(rootView.findViewById(R.id.retry_container), rootView.findViewById(R.id.iv_retry_button));
    emptyLayout = new Empty(rootView.findViewById(R.id.empty_content));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return new RadioPlaylistBinding(inflater.inflate(R.layout.dialog_radio_playlist, null, false));
  }

  /** The loading panel. */
  public static final class Loading {
    @NonNull public final ProgressBar progressBar;

    Loading(@NonNull ProgressBar progressBar) {
      this.progressBar = progressBar;
    }
  }

  /** The retry panel and its button. */
  public static final class Retry {
    @NonNull public final View retryContainer;
    @NonNull public final ImageView ivRetryButton;

    Retry(@NonNull View retryContainer, @NonNull ImageView ivRetryButton) {
      this.retryContainer = retryContainer;
      this.ivRetryButton = ivRetryButton;
    }
  }

  /** The panel shown when the station has no song history. */
  public static final class Empty {
    @NonNull public final View emptyContent;

    Empty(@NonNull View emptyContent) {
      this.emptyContent = emptyContent;
    }
  }
}
