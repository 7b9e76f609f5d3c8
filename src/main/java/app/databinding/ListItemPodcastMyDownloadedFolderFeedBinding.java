package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import my.com.fendavel.radiox.R;

/**
 * Binding of the list_item_podcast_my_downloaded_folder_feed layout: the views the code uses, found by id.
 */
public class ListItemPodcastMyDownloadedFolderFeedBinding extends ViewDataBinding {
  public final IncludePodcastFolderTileBinding includeMyDownloadedFolder;

  protected ListItemPodcastMyDownloadedFolderFeedBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    this.includeMyDownloadedFolder = IncludePodcastFolderTileBinding.bind(root.findViewById(R.id.include_my_downloaded_folder));
  }

  public ListItemPodcastMyDownloadedFolderFeedBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this((Object) bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
  }

  @Override public void invalidateAll() { requestRebind(); }
  @Override public boolean hasPendingBindings() { return false; }
  @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected void executeBindings() { }

  @NonNull public static ListItemPodcastMyDownloadedFolderFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ListItemPodcastMyDownloadedFolderFeedBinding>inflateInternal(inflater, R.layout.list_item_podcast_my_downloaded_folder_feed, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull public static ListItemPodcastMyDownloadedFolderFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull public static ListItemPodcastMyDownloadedFolderFeedBinding bind(@NonNull View view) {
    return (ListItemPodcastMyDownloadedFolderFeedBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_podcast_my_downloaded_folder_feed);
  }
}
