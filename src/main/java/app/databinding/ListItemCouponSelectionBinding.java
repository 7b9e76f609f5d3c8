package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import my.com.fendavel.radiox.R;

/**
 * Row of the coupon selection list (list_item_coupon_selection): the coupon list row plus a mark shown while the coupon is selected (visible).
 */
public class ListItemCouponSelectionBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_coupon_main, 1);
    sViewsWithIds.put(R.id.date_text, 2);
    sViewsWithIds.put(R.id.subtitle_text, 3);
    sViewsWithIds.put(R.id.description_text, 4);
    sViewsWithIds.put(R.id.time_text, 5);
    sViewsWithIds.put(R.id.iv_selected, 6);
  }

  @NonNull
  public final android.widget.ImageView ivCouponMain;

  @NonNull
  public final android.widget.TextView dateText;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.TextView descriptionText;

  @NonNull
  public final android.widget.TextView timeText;

  @NonNull
  public final android.widget.ImageView ivSelected;

  private boolean mVisible;

  private long mDirtyFlags = -1L;

  public ListItemCouponSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ListItemCouponSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.ivCouponMain = (android.widget.ImageView) bindings[1];
    this.dateText = (android.widget.TextView) bindings[2];
    this.subtitleText = (android.widget.TextView) bindings[3];
    this.descriptionText = (android.widget.TextView) bindings[4];
    this.timeText = (android.widget.TextView) bindings[5];
    this.ivSelected = (android.widget.ImageView) bindings[6];
    setRootTag(root);
    invalidateAll();
  }

  /** Whether the row's coupon is selected; shows or hides the selection mark. */
  public void setVisible(boolean visible) {
    mVisible = visible;
    ivSelected.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public boolean isVisible() {
    return mVisible;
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
