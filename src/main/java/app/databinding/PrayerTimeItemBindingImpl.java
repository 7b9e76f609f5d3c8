package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the list_item_prayer_times_selection layout and has no variables.
 */
public class PrayerTimeItemBindingImpl extends PrayerTimesItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;

  public PrayerTimeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private PrayerTimeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, root.findViewById(my.com.fendavel.radiox.R.id.fl_prayer_times_selection),
        root.findViewById(my.com.fendavel.radiox.R.id.label_text));
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /** Shows the model's name in the row. */
  @Override
  public void setSelectionModel(@Nullable my.com.fendavel.radiox.core.models.PrayerTimesSelectionModel selectionModel) {
    mSelectionModel = selectionModel;
    labelText.setText(selectionModel == null ? "" : selectionModel.getName());
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
