/*
 * Exposes a binding for a layout whose content is an included folder item layout, reached through
 * that include's own nested binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FolderItemBinding contentInclude;

  protected ContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FolderItemBinding contentInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentInclude = contentInclude;
  }
}
