/*
 * Declares the data-binding base for a layout that includes a header, keeping the header's own
 * generated binding in a final field so callers reach the included views through it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludedHeaderBinding extends ViewDataBinding {
  @NonNull
  public final HeaderMainBinding includedHeader;

  protected IncludedHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderMainBinding includedHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedHeader = includedHeader;
  }
}
