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
 * Binding of the fragment_podcast_downloaded_folder layout: the views the code uses, found by id.
 */
public abstract class FragmentPodcastDownloadedFolderBinding extends ViewDataBinding {
  public final IncludeNavbarMyPodcastBinding layoutNavbar;
  public final android.widget.TextView tvPodcastMyDownloadedPlaylistTitle;
  public final android.widget.TextView tvPodcastMyDownloadedPlaylistEditTitle;
  public final android.widget.ImageButton ibEditPodcastMyDownloadedPlaylist;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final com.google.android.material.card.MaterialCardView mcvPodcastMyDownloadedPlaylistDelete;
  public final com.google.android.material.card.MaterialCardView mcvPodcastMyDownloadedPlaylistDone;
  @Nullable protected String mFolderName;
  @Nullable protected Boolean mEditMode;

  protected FragmentPodcastDownloadedFolderBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    this.layoutNavbar = IncludeNavbarMyPodcastBinding.bind(root.findViewById(R.id.layout_navbar));
    this.tvPodcastMyDownloadedPlaylistTitle = root.findViewById(R.id.tv_podcast_my_downloaded_playlist_title);
    this.tvPodcastMyDownloadedPlaylistEditTitle = root.findViewById(R.id.tv_podcast_my_downloaded_playlist_edit_title);
    this.ibEditPodcastMyDownloadedPlaylist = root.findViewById(R.id.ib_edit_podcast_my_downloaded_playlist);
    this.recyclerView = root.findViewById(R.id.recycler_view);
    this.mcvPodcastMyDownloadedPlaylistDelete = root.findViewById(R.id.mcv_podcast_my_downloaded_playlist_delete);
    this.mcvPodcastMyDownloadedPlaylistDone = root.findViewById(R.id.mcv_podcast_my_downloaded_playlist_done);
  }

  @Nullable public String getFolderName() { return mFolderName; }
  public void setFolderName(@Nullable String value) { mFolderName = value; tvPodcastMyDownloadedPlaylistTitle.setText(value); tvPodcastMyDownloadedPlaylistEditTitle.setText(value); }

  @Nullable public Boolean getEditMode() { return mEditMode; }
  public void setEditMode(@Nullable Boolean value) { mEditMode = value; boolean edit = safeUnbox(value); tvPodcastMyDownloadedPlaylistTitle.setVisibility(edit ? View.GONE : View.VISIBLE); tvPodcastMyDownloadedPlaylistEditTitle.setVisibility(edit ? View.VISIBLE : View.GONE); ibEditPodcastMyDownloadedPlaylist.setVisibility(edit ? View.GONE : View.VISIBLE); mcvPodcastMyDownloadedPlaylistDelete.setVisibility(edit ? View.VISIBLE : View.GONE); mcvPodcastMyDownloadedPlaylistDone.setVisibility(edit ? View.VISIBLE : View.GONE); }

  @NonNull public static FragmentPodcastDownloadedFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPodcastDownloadedFolderBinding>inflateInternal(inflater, R.layout.fragment_podcast_downloaded_folder, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull public static FragmentPodcastDownloadedFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull public static FragmentPodcastDownloadedFolderBinding bind(@NonNull View view) {
    return (FragmentPodcastDownloadedFolderBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_podcast_downloaded_folder);
  }
}
