/*
 * Abstract binding for a row with primary text, secondary text and a selected flag: it holds the
 * root RelativeLayout and leaves the three setters to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding2 extends ViewDataBinding {
  @Bindable
  protected String primaryText;
  @Bindable
  protected String secondaryText;
  @Bindable
  protected boolean selected;
  @NonNull
  public final RelativeLayout rootLayout;

  @Bindable
  protected String mPrimaryText;

  @Bindable
  protected String mSecondaryText;

  @Bindable
  protected boolean mSelected;

  protected TextPairBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  /**
   * selected is a primitive boolean, so unlike the two text setters this one cannot receive null.
   */
  public abstract void setSelected(boolean selected);

  public abstract void setPrimaryText(@Nullable String primaryText);

  public abstract void setSecondaryText(@Nullable String secondaryText);
}
