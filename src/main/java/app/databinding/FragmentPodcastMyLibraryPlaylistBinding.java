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
 * Binding of the fragment_podcast_my_library_playlist layout: the views the code uses, found by id.
 */
public class FragmentPodcastMyLibraryPlaylistBinding extends ViewDataBinding {
  public final IncludeNavbarMyPodcastBinding layoutNavbar;
  public final android.widget.TextView tvPodcastMyLibraryPlaylistTitle;
  public final android.widget.TextView tvPodcastMyLibraryPlaylistEditTitle;
  public final android.widget.ImageButton ibEditPodcastMyLibraryPlaylist;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final com.google.android.material.card.MaterialCardView mcvPodcastMyLibraryPlaylistDelete;
  public final com.google.android.material.card.MaterialCardView mcvPodcastMyLibraryPlaylistDone;
  @Nullable protected String mFolderName;
  @Nullable protected Boolean mEnabled;

  protected FragmentPodcastMyLibraryPlaylistBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    this.layoutNavbar = IncludeNavbarMyPodcastBinding.bind(root.findViewById(R.id.layout_navbar));
    this.tvPodcastMyLibraryPlaylistTitle = root.findViewById(R.id.tv_podcast_my_library_playlist_title);
    this.tvPodcastMyLibraryPlaylistEditTitle = root.findViewById(R.id.tv_podcast_my_library_playlist_edit_title);
    this.ibEditPodcastMyLibraryPlaylist = root.findViewById(R.id.ib_edit_podcast_my_library_playlist);
    this.recyclerView = root.findViewById(R.id.recycler_view);
    this.mcvPodcastMyLibraryPlaylistDelete = root.findViewById(R.id.mcv_podcast_my_library_playlist_delete);
    this.mcvPodcastMyLibraryPlaylistDone = root.findViewById(R.id.mcv_podcast_my_library_playlist_done);
  }

  @Nullable public String getFolderName() { return mFolderName; }
  public void setFolderName(@Nullable String value) { mFolderName = value; tvPodcastMyLibraryPlaylistTitle.setText(value); tvPodcastMyLibraryPlaylistEditTitle.setText(value); }

  @Nullable public Boolean getEnabled() { return mEnabled; }
  public void setEnabled(@Nullable Boolean value) { mEnabled = value; boolean edit = safeUnbox(value); tvPodcastMyLibraryPlaylistTitle.setVisibility(edit ? View.GONE : View.VISIBLE); tvPodcastMyLibraryPlaylistEditTitle.setVisibility(edit ? View.VISIBLE : View.GONE); ibEditPodcastMyLibraryPlaylist.setVisibility(edit ? View.GONE : View.VISIBLE); mcvPodcastMyLibraryPlaylistDelete.setVisibility(edit ? View.VISIBLE : View.GONE); mcvPodcastMyLibraryPlaylistDone.setVisibility(edit ? View.VISIBLE : View.GONE); }

  public FragmentPodcastMyLibraryPlaylistBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this((Object) bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
  }

  @Override public void invalidateAll() { requestRebind(); }
  @Override public boolean hasPendingBindings() { return false; }
  @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected void executeBindings() { }

  @NonNull public static FragmentPodcastMyLibraryPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPodcastMyLibraryPlaylistBinding>inflateInternal(inflater, R.layout.fragment_podcast_my_library_playlist, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull public static FragmentPodcastMyLibraryPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull public static FragmentPodcastMyLibraryPlaylistBinding bind(@NonNull View view) {
    return (FragmentPodcastMyLibraryPlaylistBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_podcast_my_library_playlist);
  }
}
