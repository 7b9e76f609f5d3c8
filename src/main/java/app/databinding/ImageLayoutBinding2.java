/*
 * Abstract data binding holder for a layout with a single image view, which the protected
 * constructor stores for a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageLayoutBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  protected ImageLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
