package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import my.com.fendavel.radiox.R;

/**
 * Row of the coupon list (list_item_coupon): coupon picture, serial number, title, amount and expiry; the adapter fills the views.
 */
public class ListItemCouponBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_coupon_main, 1);
    sViewsWithIds.put(R.id.serial_number_text, 2);
    sViewsWithIds.put(R.id.title_text, 3);
    sViewsWithIds.put(R.id.amount_text, 4);
    sViewsWithIds.put(R.id.expiry_text, 5);
  }

  @NonNull
  public final android.widget.ImageView ivCouponMain;

  @NonNull
  public final android.widget.TextView serialNumberText;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView amountText;

  @NonNull
  public final android.widget.TextView expiryText;

  private long mDirtyFlags = -1L;

  public ListItemCouponBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ListItemCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.ivCouponMain = (android.widget.ImageView) bindings[1];
    this.serialNumberText = (android.widget.TextView) bindings[2];
    this.titleText = (android.widget.TextView) bindings[3];
    this.amountText = (android.widget.TextView) bindings[4];
    this.expiryText = (android.widget.TextView) bindings[5];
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
