package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import my.com.fendavel.radiox.R;

/**
 * Binds the list_item_mrec_advertisement layout: its root (container, where the home feed adds its ad view) and
 * the frame inside it (where the podcast list adds its ad view).
 */
public class ListItemMrecAdvertisementBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout container;
  @NonNull
  public final android.widget.FrameLayout flMrecAdvertisementContainer;
  private long mDirtyFlags = -1L;

  public ListItemMrecAdvertisementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.container = (android.widget.RelativeLayout) root;
    this.flMrecAdvertisementContainer = root.findViewById(R.id.fl_mrec_advertisement_container);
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
  public static ListItemMrecAdvertisementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemMrecAdvertisementBinding>inflateInternal(inflater, R.layout.list_item_mrec_advertisement, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemMrecAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemMrecAdvertisementBinding>inflateInternal(inflater, R.layout.list_item_mrec_advertisement, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemMrecAdvertisementBinding bind(@NonNull View view) {
    return (ListItemMrecAdvertisementBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_mrec_advertisement);
  }
}
