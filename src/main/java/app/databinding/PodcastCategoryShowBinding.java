package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import my.com.fendavel.radiox.R;

/**
 * View binding of fragment_podcast_category_show: the navbar, the grid of a category's shows, and
 * the progress, retry, error and empty views that take its place.
 */
public final class PodcastCategoryShowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final IncludePodcastNavbarBinding includePodcastShow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ErrorViewBinding layoutRetry;

  @NonNull
  public final View errorView;

  @NonNull
  public final View emptyView;

  private PodcastCategoryShowBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.includePodcastShow = IncludePodcastNavbarBinding.bind(rootView.findViewById(R.id.include_podcast_show));
    this.recyclerView = rootView.findViewById(R.id.rv_podcast_category_show);
    this.progressBar = rootView.findViewById(R.id.pb_podcast_category_show);
    this.layoutRetry = ErrorViewBinding.bind(rootView.findViewById(R.id.layout_podcast_category_show_retry));
    this.errorView = rootView.findViewById(R.id.tv_podcast_category_show_error);
    this.emptyView = rootView.findViewById(R.id.tv_podcast_category_show_empty);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastCategoryShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastCategoryShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_podcast_category_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastCategoryShowBinding bind(@NonNull View rootView) {
    return new PodcastCategoryShowBinding(rootView);
  }
}
