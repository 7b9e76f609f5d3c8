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
 * Binding of the fragment_podcast_my_downloaded layout: the views the code uses, found by id.
 */
public class FragmentPodcastMyDownloadedBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView downloadedFolders;
  public final androidx.recyclerview.widget.RecyclerView downloadedEpisodes;
  public final IncludeNavbarMyPodcastBinding layoutNavbar;
  public final android.widget.TextView tvMyDownloadedEdit;
  public final com.google.android.material.card.MaterialCardView mcvPodcastMyDownloadedPlaylistDone;

  protected FragmentPodcastMyDownloadedBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    this.downloadedFolders = root.findViewById(R.id.downloaded_folders);
    this.downloadedEpisodes = root.findViewById(R.id.downloaded_episodes);
    this.layoutNavbar = IncludeNavbarMyPodcastBinding.bind(root.findViewById(R.id.layout_navbar));
    this.tvMyDownloadedEdit = root.findViewById(R.id.tv_my_downloaded_edit);
    this.mcvPodcastMyDownloadedPlaylistDone = root.findViewById(R.id.mcv_podcast_my_downloaded_playlist_done);
  }

  public FragmentPodcastMyDownloadedBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this((Object) bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
  }

  @Override public void invalidateAll() { requestRebind(); }
  @Override public boolean hasPendingBindings() { return false; }
  @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected void executeBindings() { }

  @NonNull public static FragmentPodcastMyDownloadedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPodcastMyDownloadedBinding>inflateInternal(inflater, R.layout.fragment_podcast_my_downloaded, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull public static FragmentPodcastMyDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull public static FragmentPodcastMyDownloadedBinding bind(@NonNull View view) {
    return (FragmentPodcastMyDownloadedBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_podcast_my_downloaded);
  }
}
