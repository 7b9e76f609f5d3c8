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
 * Binds the list_item_podcast_my_library_section layout (the my library row); isLoading shows the spinner.
 */
public class ListItemPodcastMyLibrarySectionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvListItemMyLibraryFolderSeeAll;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvListItemMyLibraryFolder;
  @NonNull
  public final android.widget.ProgressBar pbListItemMyLibraryFolder;
  @Nullable
  private Boolean mIsLoading;
  private long mDirtyFlags = -1L;

  public ListItemPodcastMyLibrarySectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.tvListItemMyLibraryFolderSeeAll = root.findViewById(R.id.tv_list_item_my_library_folder_see_all);
    this.rvListItemMyLibraryFolder = root.findViewById(R.id.rv_list_item_my_library_folder);
    this.pbListItemMyLibraryFolder = root.findViewById(R.id.pb_list_item_my_library_folder);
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
    pbListItemMyLibraryFolder.setVisibility(Boolean.TRUE.equals(mIsLoading) ? View.VISIBLE : View.GONE);
    rvListItemMyLibraryFolder.setVisibility(Boolean.TRUE.equals(mIsLoading) ? View.GONE : View.VISIBLE);
  }

  @NonNull
  public static ListItemPodcastMyLibrarySectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemPodcastMyLibrarySectionBinding>inflateInternal(inflater, R.layout.list_item_podcast_my_library_section, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPodcastMyLibrarySectionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemPodcastMyLibrarySectionBinding>inflateInternal(inflater, R.layout.list_item_podcast_my_library_section, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPodcastMyLibrarySectionBinding bind(@NonNull View view) {
    return (ListItemPodcastMyLibrarySectionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_podcast_my_library_section);
  }
}
