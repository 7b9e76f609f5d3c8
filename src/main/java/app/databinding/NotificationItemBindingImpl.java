package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import my.com.fendavel.radiox.R;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import my.com.fendavel.radiox.core.models.NotificationModel;

/**
 * Binds the list_item_reminder layout: one reminder row showing its web title and reminder time.
 */
public class NotificationItemBindingImpl extends NotificationItemBinding2 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iconImage, 1);
    sViewsWithIds.put(R.id.statusImage, 3);
    sViewsWithIds.put(R.id.actionLayout, 4);
    sViewsWithIds.put(R.id.contentLayout, 5);
    sViewsWithIds.put(R.id.titleText, 6);
    sViewsWithIds.put(R.id.timeText, 7);
    sViewsWithIds.put(R.id.dividerView, 8);
  }
  private long mDirtyFlags = -1L;

  public NotificationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private NotificationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (RelativeLayout) bindings[0],
        (ImageView) bindings[3], (RelativeLayout) bindings[4], (RelativeLayout) bindings[5],
        (TextView) bindings[6], (TextView) bindings[7], (View) bindings[8]);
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setNotification(@Nullable NotificationModel notification) {
    mNotification = notification;
    titleText.setText(notification == null ? null : notification.getCaptionWebTitle());
    timeText.setText(notification == null ? null : notification.getDisplayReminderTime());
  }

  @Nullable
  public NotificationModel getNotification() {
    return mNotification;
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
