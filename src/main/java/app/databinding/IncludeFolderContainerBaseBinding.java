package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that IncludeFolderContainerBinding binds.
 */
public abstract class IncludeFolderContainerBaseBinding extends ViewDataBinding {
  @NonNull
  public final app.databinding.FolderItemBinding includeFolder;

  protected IncludeFolderContainerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      app.databinding.FolderItemBinding includeFolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeFolder = includeFolder;
  }
}
