package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import my.com.fendavel.radiox.R;

/**
 * Row of the vendor list (list_item_vendor): picture, name, booth number, redeemed share and the fully-redeemed overlay; the adapter fills the views.
 */
public class ListItemVendorBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_vendor_details, 1);
    sViewsWithIds.put(R.id.iv_vendor_image, 2);
    sViewsWithIds.put(R.id.tv_vendor_name, 3);
    sViewsWithIds.put(R.id.tv_both_number, 4);
    sViewsWithIds.put(R.id.tv_redeemed_percentage, 5);
    sViewsWithIds.put(R.id.view_fully_redeemed, 6);
  }

  @NonNull
  public final android.view.View layoutVendorDetails;

  @NonNull
  public final android.widget.ImageView ivVendorImage;

  @NonNull
  public final android.widget.TextView tvVendorName;

  @NonNull
  public final android.widget.TextView tvBothNumber;

  @NonNull
  public final android.widget.TextView tvRedeemedPercentage;

  @NonNull
  public final android.view.View viewFullyRedeemed;

  private long mDirtyFlags = -1L;

  public ListItemVendorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ListItemVendorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.layoutVendorDetails = (android.view.View) bindings[1];
    this.ivVendorImage = (android.widget.ImageView) bindings[2];
    this.tvVendorName = (android.widget.TextView) bindings[3];
    this.tvBothNumber = (android.widget.TextView) bindings[4];
    this.tvRedeemedPercentage = (android.widget.TextView) bindings[5];
    this.viewFullyRedeemed = (android.view.View) bindings[6];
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
