package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of the layout that StreamGroupItemBinding binds.
 */
public abstract class StreamGroupItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout groupLayout;
  @NonNull
  public final android.widget.TextView groupNameText;

  @Bindable
  protected my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup mRadioStreamGroup;

  @Bindable
  protected Object mSelectedIndex;

  protected StreamGroupItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout groupLayout,
      android.widget.TextView groupNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupLayout = groupLayout;
    this.groupNameText = groupNameText;
  }

  public abstract void setRadioStreamGroup(@Nullable my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup radioStreamGroup);

  @Nullable
  public my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup getRadioStreamGroup() {
    return mRadioStreamGroup;
  }

  public void setSelectedIndex(@Nullable Object selectedIndex) {
    this.mSelectedIndex = selectedIndex;
  }

  @Nullable
  public Object getSelectedIndex() {
    return mSelectedIndex;
  }
}
