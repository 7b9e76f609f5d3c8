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
 * Binds the list_item_retry_panel layout (a tap-to-retry footer).
 */
public class ListItemRetryPanelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flRetryPanel;
  private long mDirtyFlags = -1L;

  public ListItemRetryPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.flRetryPanel = root.findViewById(R.id.fl_retry_panel);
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
  public static ListItemRetryPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemRetryPanelBinding>inflateInternal(inflater, R.layout.list_item_retry_panel, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemRetryPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemRetryPanelBinding>inflateInternal(inflater, R.layout.list_item_retry_panel, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemRetryPanelBinding bind(@NonNull View view) {
    return (ListItemRetryPanelBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_retry_panel);
  }
}
