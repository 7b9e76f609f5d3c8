/*
 * Holds a single field, toolbar, which is the FolderItemBinding of an included layout; the
 * constructor stores it after ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarContainerBinding extends ViewDataBinding {
  @NonNull
  public final FolderItemBinding toolbar;

  protected ToolbarContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FolderItemBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
