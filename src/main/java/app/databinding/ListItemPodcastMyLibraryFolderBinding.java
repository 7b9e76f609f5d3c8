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
 * Binding of the list_item_podcast_my_library_folder layout: the views the code uses, found by id.
 */
public class ListItemPodcastMyLibraryFolderBinding extends ViewDataBinding {
  public final IncludePodcastFolderTileBinding include;

  protected ListItemPodcastMyLibraryFolderBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    this.include = IncludePodcastFolderTileBinding.bind(root.findViewById(R.id.include));
  }

  public ListItemPodcastMyLibraryFolderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this((Object) bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
  }

  @Override public void invalidateAll() { requestRebind(); }
  @Override public boolean hasPendingBindings() { return false; }
  @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected void executeBindings() { }

  @NonNull public static ListItemPodcastMyLibraryFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ListItemPodcastMyLibraryFolderBinding>inflateInternal(inflater, R.layout.list_item_podcast_my_library_folder, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull public static ListItemPodcastMyLibraryFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull public static ListItemPodcastMyLibraryFolderBinding bind(@NonNull View view) {
    return (ListItemPodcastMyLibraryFolderBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_podcast_my_library_folder);
  }
}
