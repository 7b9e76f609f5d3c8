package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the list_item_radio_station_selector_station_item layout and has no variables.
 */
public class PlayerControlsBinding4 extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;

  // The selector's station row views, found by id under the root
  public final android.widget.ImageView ivListItemRadioStationSelectorList;
  public final View ageSensitiveView;
  public final pl.droidsonroids.gif.GifImageView gifView;
  public final View rlRootView;
  public final android.widget.TextView tvStationName;
  public final android.widget.TextView tvStationDescription;
  private boolean mMainStation;
  private boolean mSelected;
  @Nullable
  private String mName;
  @Nullable
  private String mDescription;

  public PlayerControlsBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private PlayerControlsBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.ivListItemRadioStationSelectorList = root.findViewById(my.com.fendavel.radiox.R.id.iv_list_item_radio_station_selector_list);
    this.ageSensitiveView = root.findViewById(my.com.fendavel.radiox.R.id.age_sensitive_view);
    this.gifView = root.findViewById(my.com.fendavel.radiox.R.id.gif_view);
    this.rlRootView = root.findViewById(my.com.fendavel.radiox.R.id.rl_root_view);
    this.tvStationName = root.findViewById(my.com.fendavel.radiox.R.id.tv_station_name);
    this.tvStationDescription = root.findViewById(my.com.fendavel.radiox.R.id.tv_station_description);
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

  /** The first station of a non-category group. */
  public void setMainStation(boolean mainStation) {
    mMainStation = mainStation;
  }

  public boolean isMainStation() {
    return mMainStation;
  }

  /** Marks the row of the selected station. */
  public void setSelected(boolean selected) {
    mSelected = selected;
    getRoot().setSelected(selected);
  }

  public boolean isSelected() {
    return mSelected;
  }

  public void setName(@Nullable String name) {
    mName = name;
    tvStationName.setText(name);
  }

  @Nullable
  public String getName() {
    return mName;
  }

  public void setDescription(@Nullable String description) {
    mDescription = description;
    tvStationDescription.setText(description);
  }

  @Nullable
  public String getDescription() {
    return mDescription;
  }
}
