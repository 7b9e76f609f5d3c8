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
 * Binds the list_item_podcast_my_downloaded_section layout (the my downloads row); isLoading shows the spinner.
 */
public class ListItemPodcastMyDownloadedSectionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvListItemMyDownloadedFolderSeeAll;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvListItemMyDownloadedFolder;
  @NonNull
  public final android.widget.ProgressBar pbListItemMyDownloadedFolder;
  @Nullable
  private Boolean mIsLoading;
  private long mDirtyFlags = -1L;

  public ListItemPodcastMyDownloadedSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.tvListItemMyDownloadedFolderSeeAll = root.findViewById(R.id.tv_list_item_my_downloaded_folder_see_all);
    this.rvListItemMyDownloadedFolder = root.findViewById(R.id.rv_list_item_my_downloaded_folder);
    this.pbListItemMyDownloadedFolder = root.findViewById(R.id.pb_list_item_my_downloaded_folder);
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
    pbListItemMyDownloadedFolder.setVisibility(Boolean.TRUE.equals(mIsLoading) ? View.VISIBLE : View.GONE);
    rvListItemMyDownloadedFolder.setVisibility(Boolean.TRUE.equals(mIsLoading) ? View.GONE : View.VISIBLE);
  }

  @NonNull
  public static ListItemPodcastMyDownloadedSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemPodcastMyDownloadedSectionBinding>inflateInternal(inflater, R.layout.list_item_podcast_my_downloaded_section, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPodcastMyDownloadedSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemPodcastMyDownloadedSectionBinding>inflateInternal(inflater, R.layout.list_item_podcast_my_downloaded_section, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPodcastMyDownloadedSectionBinding bind(@NonNull View view) {
    return (ListItemPodcastMyDownloadedSectionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_podcast_my_downloaded_section);
  }
}
