package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.card.MaterialCardView;
import my.com.fendavel.radiox.R;
import my.com.fendavel.radiox.presentation.commons.view.FolderThumbnailView;

/**
 * Binding of the include_podcast_folder_tile layout: a folder card with up to three cover
 * thumbnails and the folder name (rows of My library and My downloads).
 */
public final class IncludePodcastFolderTileBinding {
  @NonNull public final View root;
  public final MaterialCardView mcvListItemPodcastFolderRoot;
  public final FolderThumbnailView episodesImages;
  /** The same thumbnail view, under the name the library rows use. */
  public final FolderThumbnailView podcastImageGrid;
  public final TextView tvFolderName;
  /** The card and thumbnails again, under the names the library feed uses. */
  public final MaterialCardView cardView;
  public final FolderThumbnailView thumbnailView;

  private IncludePodcastFolderTileBinding(@NonNull View root) {
    this.root = root;
    this.mcvListItemPodcastFolderRoot = (MaterialCardView) root;
    this.episodesImages = root.findViewById(R.id.folder_thumbnails);
    this.podcastImageGrid = episodesImages;
    this.tvFolderName = root.findViewById(R.id.tv_folder_name);
    this.cardView = mcvListItemPodcastFolderRoot;
    this.thumbnailView = episodesImages;
  }

  @Nullable
  public String getFolderName() {
    return tvFolderName.getText().toString();
  }

  public void setFolderName(@Nullable String name) {
    tvFolderName.setText(name);
  }

  public void setFolderText(@Nullable String name) {
    setFolderName(name);
  }

  @Nullable
  public String getName() {
    return getFolderName();
  }

  public void setName(@Nullable String name) {
    setFolderName(name);
  }

  @NonNull
  public static IncludePodcastFolderTileBinding bind(@NonNull View root) {
    return new IncludePodcastFolderTileBinding(root);
  }
}
