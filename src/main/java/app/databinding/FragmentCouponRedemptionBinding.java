package app.databinding;

import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import my.com.fendavel.radiox.R;

/**
 * The redemption sheet's binding (ButtonListLayoutBinding's views; the sheet inflates button_list_layout) and has no variables.
 */
public class FragmentCouponRedemptionBinding extends ButtonListLayoutBinding {

  private long mDirtyFlags = -1L;

  public FragmentCouponRedemptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.linear_root), root.findViewById(R.id.action_button),
        root.findViewById(R.id.constraint_root), root.findViewById(R.id.recycler_list), root.findViewById(R.id.left_icon),
        root.findViewById(R.id.right_icon), root.findViewById(R.id.primary_text), root.findViewById(R.id.header_layout),
        root.findViewById(R.id.secondary_text), root.findViewById(R.id.tertiary_text));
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static FragmentCouponRedemptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentCouponRedemptionBinding>inflateInternal(inflater, R.layout.fragment_coupon_redemption, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCouponRedemptionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentCouponRedemptionBinding>inflateInternal(inflater, R.layout.fragment_coupon_redemption, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCouponRedemptionBinding bind(@NonNull View view) {
    return (FragmentCouponRedemptionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_coupon_redemption);
  }
}
