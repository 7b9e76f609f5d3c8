package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import my.com.fendavel.radiox.R;

/**
 * Views of fragment_video_feed that the swipe feed uses: the list, its error text, close button,
 * retry panel and loading view. A plain view binding, inflated without the data-binding mapper.
 */
public final class FragmentVideoFeedBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final RecyclerView rvVideoFeedFeeds;
  @NonNull
  public final TextView tvVideoFeedError;
  @NonNull
  public final ImageView ivVideoFeedClose;
  @NonNull
  public final RetryPanel layoutRetry;
  @NonNull
  public final LoadingPanel layoutLoading;

  private FragmentVideoFeedBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.rvVideoFeedFeeds = rootView.findViewById(R.id.rvVideoFeedFeeds);
    this.tvVideoFeedError = rootView.findViewById(R.id.tvVideoFeedError);
    this.ivVideoFeedClose = rootView.findViewById(R.id.ivVideoFeedClose);
    this.layoutRetry = new RetryPanel(rootView);
    this.layoutLoading = new LoadingPanel(rootView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return new FragmentVideoFeedBinding(inflater.inflate(R.layout.fragment_video_feed, null, false));
  }

  /** The retry panel: its container and the retry button. */
  public static final class RetryPanel {
    @NonNull
    public final View retryContainer;
    @NonNull
    public final ImageView ivRetryButton;

    RetryPanel(@NonNull View rootView) {
      this.retryContainer = rootView.findViewById(R.id.retryContainer);
      this.ivRetryButton = rootView.findViewById(R.id.ivRetryButton);
    }
  }

  /** The loading panel. */
  public static final class LoadingPanel {
    @NonNull
    public final View loadingView;

    LoadingPanel(@NonNull View rootView) {
      this.loadingView = rootView.findViewById(R.id.loadingView);
    }
  }
}
