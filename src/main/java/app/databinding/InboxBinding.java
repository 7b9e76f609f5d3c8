package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import my.com.fendavel.radiox.R;

/**
 * View binding for fragment_inbox: the list of inbox messages, its empty text, and the retry and
 * loading panels.
 */
public final class InboxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView rvInbox;

  @NonNull
  public final Content layoutContent;

  @NonNull
  public final Retry layoutRetry;

  @NonNull
  public final Loading layoutLoading;

  /** The panel shown while the view state's isEmpty() is false; the list is not in it. */
  public static final class Content {
    @NonNull
    public final View contentContainer;

    Content(@NonNull View contentContainer) {
      this.contentContainer = contentContainer;
    }
  }

  /** The panel shown when loading failed, with its retry button. */
  public static final class Retry {
    @NonNull
    public final View retryContainer;

    @NonNull
    public final ImageView ivRetryButton;

    Retry(@NonNull View retryContainer, @NonNull ImageView ivRetryButton) {
      this.retryContainer = retryContainer;
      this.ivRetryButton = ivRetryButton;
    }
  }

  /** The progress shown while loading. */
  public static final class Loading {
    @NonNull
    public final ProgressBar progressBar;

    Loading(@NonNull ProgressBar progressBar) {
      this.progressBar = progressBar;
    }
  }

  private InboxBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.emptyView = rootView.findViewById(R.id.emptyView);
    this.rvInbox = rootView.findViewById(R.id.rvInbox);
    this.layoutContent = new Content(rootView.findViewById(R.id.contentContainer));
    this.layoutRetry = new Retry(rootView.findViewById(R.id.retryContainer),
        rootView.findViewById(R.id.ivRetryButton));
    this.layoutLoading = new Loading(rootView.findViewById(R.id.progressBar));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxBinding inflate(@NonNull LayoutInflater inflater) {
    return new InboxBinding((FrameLayout) inflater.inflate(R.layout.fragment_inbox, null, false));
  }
}
