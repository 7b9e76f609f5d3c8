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
 * Binds the list_item_categories_podcast_list layout (the categories row); isLoading shows the spinner, isError the retry panel.
 */
public class ListItemCategoriesPodcastListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCategoriesPodcast;
  @NonNull
  public final android.widget.ProgressBar pbCategoriesPodcast;
  @NonNull
  public final android.widget.FrameLayout flCategoriesPodcastRetryPanel;
  @Nullable
  private Boolean mIsLoading;
  @Nullable
  private Boolean mIsError;
  private long mDirtyFlags = -1L;

  public ListItemCategoriesPodcastListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.rvCategoriesPodcast = root.findViewById(R.id.rv_categories_podcast);
    this.pbCategoriesPodcast = root.findViewById(R.id.pb_categories_podcast);
    this.flCategoriesPodcastRetryPanel = root.findViewById(R.id.fl_categories_podcast_retry_panel);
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
    pbCategoriesPodcast.setVisibility(Boolean.TRUE.equals(mIsLoading) ? View.VISIBLE : View.GONE);
    flCategoriesPodcastRetryPanel.setVisibility(Boolean.TRUE.equals(mIsError) ? View.VISIBLE : View.GONE);
    rvCategoriesPodcast.setVisibility(Boolean.TRUE.equals(mIsLoading) || Boolean.TRUE.equals(mIsError) ? View.GONE : View.VISIBLE);
  }

  @NonNull
  public static ListItemCategoriesPodcastListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemCategoriesPodcastListBinding>inflateInternal(inflater, R.layout.list_item_categories_podcast_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemCategoriesPodcastListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemCategoriesPodcastListBinding>inflateInternal(inflater, R.layout.list_item_categories_podcast_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemCategoriesPodcastListBinding bind(@NonNull View view) {
    return (ListItemCategoriesPodcastListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_categories_podcast_list);
  }
}
