/*
 * Abstract binding for a library folder item: it holds the thumbnail view, the container layout
 * and a bindable folder slot, and leaves setLibraryFolder to a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.radiox.core.models.MyLibraryFolder;
import my.com.fendavel.radiox.presentation.commons.view.FolderThumbnailView;

public abstract class LibraryFolderItemBinding extends ViewDataBinding {
  @Bindable
  protected MyLibraryFolder libraryFolder;
  @NonNull
  public final FolderThumbnailView thumbnailView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @Bindable
  protected MyLibraryFolder mLibraryFolder;

  protected LibraryFolderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FolderThumbnailView thumbnailView, ConstraintLayout containerLayout) {
    // The two views are assigned once from what the subclass found in the layout; the local field
    // count goes to ViewDataBinding for its observer slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailView = thumbnailView;
    this.containerLayout = containerLayout;
  }

  public abstract void setLibraryFolder(@Nullable MyLibraryFolder libraryFolder);
}
