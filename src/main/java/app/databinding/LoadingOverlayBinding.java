package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of the layout that SwitchLayoutBindingImpl binds.
 */
public abstract class LoadingOverlayBinding extends ViewDataBinding {

  @Bindable
  protected Boolean mLoading;

  @Bindable
  protected Object mEmpty;

  protected LoadingOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLoading(@Nullable Boolean loading);

  @Nullable
  public Boolean getLoading() {
    return mLoading;
  }

  public abstract void setEmpty(@Nullable Object empty);

  @Nullable
  public Object getEmpty() {
    return mEmpty;
  }
}
