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
 * Binding of the fragment_podcast_my_library layout: the views the code uses, found by id.
 */
public abstract class FragmentPodcastMyLibraryBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView folderList;
  public final androidx.recyclerview.widget.RecyclerView podcastList;
  public final IncludeNavbarMyPodcastBinding layoutNavbar;

  protected FragmentPodcastMyLibraryBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    this.folderList = root.findViewById(R.id.folder_list);
    this.podcastList = root.findViewById(R.id.podcast_list);
    this.layoutNavbar = IncludeNavbarMyPodcastBinding.bind(root.findViewById(R.id.layout_navbar));
  }

  @NonNull public static FragmentPodcastMyLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentPodcastMyLibraryBinding>inflateInternal(inflater, R.layout.fragment_podcast_my_library, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull public static FragmentPodcastMyLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull public static FragmentPodcastMyLibraryBinding bind(@NonNull View view) {
    return (FragmentPodcastMyLibraryBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_podcast_my_library);
  }
}
