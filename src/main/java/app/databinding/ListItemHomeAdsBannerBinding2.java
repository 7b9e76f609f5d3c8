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
 * Binds the list_item_home_ads_banner layout and has no variables.
 */
public class ListItemHomeAdsBannerBinding2 extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;

  @NonNull
  public final android.widget.ImageView ivBannerImage;

  public ListItemHomeAdsBannerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ListItemHomeAdsBannerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.ivBannerImage = root.findViewById(R.id.iv_banner_image);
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
  public static ListItemHomeAdsBannerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemHomeAdsBannerBinding2>inflateInternal(inflater, R.layout.list_item_home_ads_banner, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemHomeAdsBannerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemHomeAdsBannerBinding2>inflateInternal(inflater, R.layout.list_item_home_ads_banner, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemHomeAdsBannerBinding2 bind(@NonNull View view) {
    return (ListItemHomeAdsBannerBinding2) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_home_ads_banner);
  }
}
