package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import my.com.fendavel.radiox.R;

/**
 * Binds the list_item_trending_podcast_series_list layout (the podcast channels row); isLoading shows the spinner, isError the retry panel.
 */
public class ListItemTrendingPodcastSeriesListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTrendingPodcastSeriesTitle;
  @NonNull
  public final android.widget.TextView tvPodcastPodcastSectionsSeeAll;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTrendingPodcastSeries;
  @NonNull
  public final android.widget.ProgressBar pbTrendingPodcastSeries;
  @NonNull
  public final android.widget.FrameLayout flTrendingPodcastSeriesRetryPanel;
  @Nullable
  private Boolean mIsLoading;
  @Nullable
  private Boolean mIsError;
  private long mDirtyFlags = -1L;

  public ListItemTrendingPodcastSeriesListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.tvTrendingPodcastSeriesTitle = root.findViewById(R.id.tv_trending_podcast_series_title);
    this.tvPodcastPodcastSectionsSeeAll = root.findViewById(R.id.tv_podcast_podcast_sections_see_all);
    this.rvTrendingPodcastSeries = root.findViewById(R.id.rv_trending_podcast_series);
    this.pbTrendingPodcastSeries = root.findViewById(R.id.pb_trending_podcast_series);
    this.flTrendingPodcastSeriesRetryPanel = root.findViewById(R.id.fl_trending_podcast_series_retry_panel);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setIsLoading(@Nullable Boolean isLoading) {
    this.mIsLoading = isLoading;
    invalidateAll();
  }

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }
  public void setIsError(@Nullable Boolean isError) {
    this.mIsError = isError;
    invalidateAll();
  }

  @Nullable
  public Boolean getIsError() {
    return mIsError;
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    pbTrendingPodcastSeries.setVisibility(Boolean.TRUE.equals(mIsLoading) ? View.VISIBLE : View.GONE);
    flTrendingPodcastSeriesRetryPanel.setVisibility(Boolean.TRUE.equals(mIsError) ? View.VISIBLE : View.GONE);
    rvTrendingPodcastSeries.setVisibility(Boolean.TRUE.equals(mIsLoading) || Boolean.TRUE.equals(mIsError) ? View.GONE : View.VISIBLE);
  }

  @NonNull
  public static ListItemTrendingPodcastSeriesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemTrendingPodcastSeriesListBinding>inflateInternal(inflater, R.layout.list_item_trending_podcast_series_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemTrendingPodcastSeriesListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemTrendingPodcastSeriesListBinding>inflateInternal(inflater, R.layout.list_item_trending_podcast_series_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemTrendingPodcastSeriesListBinding bind(@NonNull View view) {
    return (ListItemTrendingPodcastSeriesListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_trending_podcast_series_list);
  }
}
