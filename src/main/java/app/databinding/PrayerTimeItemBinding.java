package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the list_item_prayer_time layout and has no variables.
 */
public class PrayerTimeItemBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;

  /** The row's views, looked up by id; the time shows the bound item's displayTime. */
  public final android.widget.TextView tvTitle, tvTime;
  public final android.widget.ImageView ivNotification;
  @Nullable
  private my.com.fendavel.radiox.core.models.PrayerTimeModel mItem;

  public PrayerTimeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private PrayerTimeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    tvTitle = root.findViewById(my.com.fendavel.radiox.R.id.tv_title);
    tvTime = root.findViewById(my.com.fendavel.radiox.R.id.tv_time);
    ivNotification = root.findViewById(my.com.fendavel.radiox.R.id.iv_notification);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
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

  @Nullable
  public my.com.fendavel.radiox.core.models.PrayerTimeModel getItem() {
    return mItem;
  }

  public void setItem(@Nullable my.com.fendavel.radiox.core.models.PrayerTimeModel item) {
    mItem = item;
    tvTime.setText(item == null ? "" : item.getDisplayTime());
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
