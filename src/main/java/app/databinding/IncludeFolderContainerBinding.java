package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The binding that the mapper builds for list_item_podcast_my_library_folder_feed: a folder tile
 * (include_podcast_folder_tile) under the id header.
 */
public class IncludeFolderContainerBinding extends ListItemPodcastMyLibraryFolderFeedBinding {

  public IncludeFolderContainerBinding(@Nullable DataBindingComponent component, @NonNull View view) {
    super(component, view);
  }
}
