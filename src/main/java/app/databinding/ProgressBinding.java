/*
 * Abstract binding exposing one non-null ProgressBar that a concrete subclass finds in its layout
 * and passes to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  protected ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }
}
