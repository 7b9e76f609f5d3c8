/*
 * Abstract data-binding base for a layout that holds one MaterialButton. A concrete subclass must
 * implement two setters, one taking a nullable Boolean enabled flag and one taking a nullable
 * String label.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionButtonBinding extends ViewDataBinding {
  @Bindable
  protected Boolean mEnabled;
  @Bindable
  protected java.lang.String mLabel;
  @NonNull
  public final MaterialButton button;

  @Bindable
  protected Boolean isEnabled;

  @Bindable
  protected String label;

  protected ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    // The button is final and supplied once by the subclass constructor, so it stays the same for
    // the binding's whole lifetime.
    this.button = button;
  }

  public abstract void setEnabled(@Nullable Boolean isEnabled);

  public abstract void setLabel(@Nullable String label);
}
