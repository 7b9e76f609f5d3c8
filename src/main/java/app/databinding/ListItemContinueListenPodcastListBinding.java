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
 * Binds the list_item_continue_listen_podcast_list layout (the continue listening row); isLoading shows the spinner, isError the retry panel.
 */
public class ListItemContinueListenPodcastListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvContinueListenPodcast;
  @NonNull
  public final android.widget.ProgressBar pbContinueListenPodcast;
  @NonNull
  public final android.widget.FrameLayout flContinueListenRetryPanel;
  @Nullable
  private Boolean mIsLoading;
  @Nullable
  private Boolean mIsError;
  private long mDirtyFlags = -1L;

  public ListItemContinueListenPodcastListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.rvContinueListenPodcast = root.findViewById(R.id.rv_continue_listen_podcast);
    this.pbContinueListenPodcast = root.findViewById(R.id.pb_continue_listen_podcast);
    this.flContinueListenRetryPanel = root.findViewById(R.id.fl_continue_listen_retry_panel);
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
    pbContinueListenPodcast.setVisibility(Boolean.TRUE.equals(mIsLoading) ? View.VISIBLE : View.GONE);
    flContinueListenRetryPanel.setVisibility(Boolean.TRUE.equals(mIsError) ? View.VISIBLE : View.GONE);
    rvContinueListenPodcast.setVisibility(Boolean.TRUE.equals(mIsLoading) || Boolean.TRUE.equals(mIsError) ? View.GONE : View.VISIBLE);
  }

  @NonNull
  public static ListItemContinueListenPodcastListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemContinueListenPodcastListBinding>inflateInternal(inflater, R.layout.list_item_continue_listen_podcast_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemContinueListenPodcastListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemContinueListenPodcastListBinding>inflateInternal(inflater, R.layout.list_item_continue_listen_podcast_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemContinueListenPodcastListBinding bind(@NonNull View view) {
    return (ListItemContinueListenPodcastListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_continue_listen_podcast_list);
  }
}
