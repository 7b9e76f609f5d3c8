package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import my.com.fendavel.radiox.R;

/**
 * Row of the coupon history (list_item_coupon_history): coupon picture, serial number, title, amount, when and where it was redeemed; the adapter fills the views.
 */
public class ListItemCouponHistoryBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_coupon_main, 1);
    sViewsWithIds.put(R.id.tv_serial_number, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_amount, 4);
    sViewsWithIds.put(R.id.tv_transaction_date_time, 5);
    sViewsWithIds.put(R.id.tv_vendor_info, 6);
  }

  @NonNull
  public final android.widget.ImageView ivCouponMain;

  @NonNull
  public final android.widget.TextView tvSerialNumber;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvAmount;

  @NonNull
  public final android.widget.TextView tvTransactionDateTime;

  @NonNull
  public final android.widget.TextView tvVendorInfo;

  private long mDirtyFlags = -1L;

  public ListItemCouponHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ListItemCouponHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.ivCouponMain = (android.widget.ImageView) bindings[1];
    this.tvSerialNumber = (android.widget.TextView) bindings[2];
    this.tvTitle = (android.widget.TextView) bindings[3];
    this.tvAmount = (android.widget.TextView) bindings[4];
    this.tvTransactionDateTime = (android.widget.TextView) bindings[5];
    this.tvVendorInfo = (android.widget.TextView) bindings[6];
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
