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
 * Binding of the fragment_podcast_my_library_playlist_create layout: the views the code uses, found by id.
 */
public class FragmentPodcastMyLibraryPlaylistCreateBinding extends ViewDataBinding {
  public final IncludeNavbarMyPodcastBinding layoutNavbar;
  public final android.view.View clPodcastMyLibraryPlaylistCreate;
  public final android.widget.TextView tvPodcastMyLibraryPlaylistCreateTitle;
  public final android.widget.TextView tvPodcastMyLibraryPlaylistCreateTitleNewTitle;
  public final androidx.recyclerview.widget.RecyclerView recycler;
  public final com.google.android.material.card.MaterialCardView mcvPodcastMyLibraryPlaylistCreateDone;
  @Nullable protected String mFolderName;
  @Nullable protected Boolean mExpanded;
  @Nullable protected Boolean mEnabled;

  protected FragmentPodcastMyLibraryPlaylistCreateBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    this.layoutNavbar = IncludeNavbarMyPodcastBinding.bind(root.findViewById(R.id.layout_navbar));
    this.clPodcastMyLibraryPlaylistCreate = root.findViewById(R.id.cl_podcast_my_library_playlist_create);
    this.tvPodcastMyLibraryPlaylistCreateTitle = root.findViewById(R.id.tv_podcast_my_library_playlist_create_title);
    this.tvPodcastMyLibraryPlaylistCreateTitleNewTitle = root.findViewById(R.id.tv_podcast_my_library_playlist_create_title_new_title);
    this.recycler = root.findViewById(R.id.recycler);
    this.mcvPodcastMyLibraryPlaylistCreateDone = root.findViewById(R.id.mcv_podcast_my_library_playlist_create_done);
  }

  @Nullable public String getFolderName() { return mFolderName; }
  public void setFolderName(@Nullable String value) { mFolderName = value; tvPodcastMyLibraryPlaylistCreateTitleNewTitle.setText(value); }

  @Nullable public Boolean getExpanded() { return mExpanded; }
  public void setExpanded(@Nullable Boolean value) { mExpanded = value; boolean named = safeUnbox(value); tvPodcastMyLibraryPlaylistCreateTitleNewTitle.setVisibility(named ? View.VISIBLE : View.GONE); tvPodcastMyLibraryPlaylistCreateTitle.setVisibility(named ? View.GONE : View.VISIBLE); }

  @Nullable public Boolean getEnabled() { return mEnabled; }
  public void setEnabled(@Nullable Boolean value) { mEnabled = value; mcvPodcastMyLibraryPlaylistCreateDone.setVisibility(safeUnbox(value) ? View.VISIBLE : View.GONE); }

  public FragmentPodcastMyLibraryPlaylistCreateBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this((Object) bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
  }

  @Override public void invalidateAll() { requestRebind(); }
  @Override public boolean hasPendingBindings() { return false; }
  @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected void executeBindings() { }

  @NonNull public static FragmentPodcastMyLibraryPlaylistCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPodcastMyLibraryPlaylistCreateBinding>inflateInternal(inflater, R.layout.fragment_podcast_my_library_playlist_create, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull public static FragmentPodcastMyLibraryPlaylistCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull public static FragmentPodcastMyLibraryPlaylistCreateBinding bind(@NonNull View view) {
    return (FragmentPodcastMyLibraryPlaylistCreateBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_podcast_my_library_playlist_create);
  }
}
