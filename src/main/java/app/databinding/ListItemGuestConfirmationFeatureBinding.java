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
 * Binds the list_item_guest_confirmation_feature layout and has no variables.
 */
public class ListItemGuestConfirmationFeatureBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;
  @Nullable
  private String mTitle;

  public ListItemGuestConfirmationFeatureBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ListItemGuestConfirmationFeatureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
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

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public void setTitle(@Nullable String title) {
    this.mTitle = title;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    android.widget.TextView titleView = getRoot().findViewById(R.id.tv_title);
    if (titleView != null) {
      titleView.setText(mTitle);
    }
  }

  @NonNull
  public static ListItemGuestConfirmationFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemGuestConfirmationFeatureBinding>inflateInternal(inflater, R.layout.list_item_guest_confirmation_feature, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemGuestConfirmationFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemGuestConfirmationFeatureBinding>inflateInternal(inflater, R.layout.list_item_guest_confirmation_feature, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemGuestConfirmationFeatureBinding bind(@NonNull View view) {
    return (ListItemGuestConfirmationFeatureBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_guest_confirmation_feature);
  }
}
