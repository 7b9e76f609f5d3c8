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
 * Binding of the list_item_podcast_my_downloaded_folder layout: the views the code uses, found by id.
 */
public abstract class ListItemPodcastMyDownloadedFolderBinding extends ViewDataBinding {
  public final IncludePodcastFolderTileBinding include;

  protected ListItemPodcastMyDownloadedFolderBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    this.include = IncludePodcastFolderTileBinding.bind(root.findViewById(R.id.include));
  }

  @NonNull public static ListItemPodcastMyDownloadedFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ListItemPodcastMyDownloadedFolderBinding>inflateInternal(inflater, R.layout.list_item_podcast_my_downloaded_folder, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull public static ListItemPodcastMyDownloadedFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull public static ListItemPodcastMyDownloadedFolderBinding bind(@NonNull View view) {
    return (ListItemPodcastMyDownloadedFolderBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_podcast_my_downloaded_folder);
  }
}
