/*
 * Abstract binding base that holds a single ImageView named icon; the constructor passes the
 * binding component, root and field count up before storing it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleImageBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  protected SingleImageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }
}
