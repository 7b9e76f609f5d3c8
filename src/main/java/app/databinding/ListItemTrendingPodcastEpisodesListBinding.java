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
 * Binds the list_item_trending_podcast_episodes_list layout (the trending episodes row); isLoading shows the spinner, isError the retry panel.
 */
public class ListItemTrendingPodcastEpisodesListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout container;
  @NonNull
  public final android.widget.TextView tvTrendingPodcastEpisodesTitle;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTrendingPodcastEpisodes;
  @NonNull
  public final android.widget.ProgressBar pbTrendingPodcastEpisodes;
  @NonNull
  public final android.widget.FrameLayout flTrendingPodcastEpisodesRetryPanel;
  @Nullable
  private Boolean mIsLoading;
  @Nullable
  private Boolean mIsError;
  private long mDirtyFlags = -1L;

  public ListItemTrendingPodcastEpisodesListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.container = root.findViewById(R.id.container);
    this.tvTrendingPodcastEpisodesTitle = root.findViewById(R.id.tv_trending_podcast_episodes_title);
    this.rvTrendingPodcastEpisodes = root.findViewById(R.id.rv_trending_podcast_episodes);
    this.pbTrendingPodcastEpisodes = root.findViewById(R.id.pb_trending_podcast_episodes);
    this.flTrendingPodcastEpisodesRetryPanel = root.findViewById(R.id.fl_trending_podcast_episodes_retry_panel);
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
    pbTrendingPodcastEpisodes.setVisibility(Boolean.TRUE.equals(mIsLoading) ? View.VISIBLE : View.GONE);
    flTrendingPodcastEpisodesRetryPanel.setVisibility(Boolean.TRUE.equals(mIsError) ? View.VISIBLE : View.GONE);
    rvTrendingPodcastEpisodes.setVisibility(Boolean.TRUE.equals(mIsLoading) || Boolean.TRUE.equals(mIsError) ? View.GONE : View.VISIBLE);
  }

  @NonNull
  public static ListItemTrendingPodcastEpisodesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemTrendingPodcastEpisodesListBinding>inflateInternal(inflater, R.layout.list_item_trending_podcast_episodes_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemTrendingPodcastEpisodesListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemTrendingPodcastEpisodesListBinding>inflateInternal(inflater, R.layout.list_item_trending_podcast_episodes_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemTrendingPodcastEpisodesListBinding bind(@NonNull View view) {
    return (ListItemTrendingPodcastEpisodesListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_trending_podcast_episodes_list);
  }
}
