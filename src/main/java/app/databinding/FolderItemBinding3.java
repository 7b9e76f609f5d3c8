/*
 * Abstract base binding for a downloaded-folder row, holding the folder thumbnail view and the
 * root constraint layout, which a subclass passes in once at construction. It declares two
 * bindable DownloadedFolder fields, and leaves setDownloadedFolder to the subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;

import my.com.fendavel.radiox.core.models.DownloadedFolder;
import my.com.fendavel.radiox.presentation.commons.view.FolderThumbnailView;

abstract public class FolderItemBinding3 extends androidx.databinding.ViewDataBinding {
  @Bindable
  protected my.com.fendavel.radiox.core.models.DownloadedFolder mDownloadedFolder;
  @NonNull
  public final FolderThumbnailView folderThumbnail;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected DownloadedFolder downloadedFolder;

  protected FolderItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      FolderThumbnailView folderThumbnail, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.folderThumbnail = folderThumbnail;
    this.rootLayout = rootLayout;
  }

  public abstract void setDownloadedFolder(@Nullable DownloadedFolder downloadedFolder);
}
