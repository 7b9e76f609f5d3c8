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
 * Binds the list_item_home_region_radio_station layout and has no variables.
 */
public class ListItemHomeRegionRadioStationBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;

  // The station row's views, found by id under the root
  public final android.widget.ImageView ivHomeRadioStationIcon;
  public final android.view.View frame;
  public final pl.droidsonroids.gif.GifImageView gifView;
  public final android.view.View clHomeRadioStationRoot;
  public final android.view.View cvHomeRadioStationIcon;
  private boolean mExpanded;

  public ListItemHomeRegionRadioStationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ListItemHomeRegionRadioStationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.ivHomeRadioStationIcon = root.findViewById(R.id.iv_home_radio_station_icon);
    this.frame = root.findViewById(R.id.frame);
    this.gifView = root.findViewById(R.id.gif_view);
    this.clHomeRadioStationRoot = root.findViewById(R.id.cl_home_radio_station_root);
    this.cvHomeRadioStationIcon = root.findViewById(R.id.cv_home_radio_station_icon);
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
  public static ListItemHomeRegionRadioStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemHomeRegionRadioStationBinding>inflateInternal(inflater, R.layout.list_item_home_region_radio_station, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemHomeRegionRadioStationBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemHomeRegionRadioStationBinding>inflateInternal(inflater, R.layout.list_item_home_region_radio_station, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemHomeRegionRadioStationBinding bind(@NonNull View view) {
    return (ListItemHomeRegionRadioStationBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_home_region_radio_station);
  }

  /** Marks the row of the selected station. */
  public void setExpanded(boolean expanded) {
    mExpanded = expanded;
    getRoot().setSelected(expanded);
  }

  public boolean getExpanded() {
    return mExpanded;
  }
}
