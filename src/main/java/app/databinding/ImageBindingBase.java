package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that ImageCardBinding2 binds.
 */
public abstract class ImageBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView view1;

  protected ImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view1 = view1;
  }
}
