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
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import my.com.fendavel.radiox.core.models.Alarm;
import my.com.fendavel.radiox.R;

/**
 * Binds the list_item_alarm layout: one alarm row with its time, AM/PM mark, days and enable
 * switch. The variable data binds the switch to the alarm's isEnabled; isEditing shows the delete
 * icon in edit mode and the switch in the list.
 */
public class ListItemAlarmBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvTime, 1);
    sViewsWithIds.put(R.id.tvAmPm, 2);
    sViewsWithIds.put(R.id.tvDays, 3);
    sViewsWithIds.put(R.id.scAlarmIsEnabled, 4);
    sViewsWithIds.put(R.id.ivDeleteAlarm, 5);
  }

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvAmPm;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final CompoundButton scAlarmIsEnabled;

  @NonNull
  public final View clAlarm;

  @NonNull
  public final ImageView ivDeleteAlarm;

  @Nullable
  private Alarm mData;

  @Nullable
  private Boolean mIsEditing;
  private long mDirtyFlags = -1L;

  public ListItemAlarmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ListItemAlarmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tvTime = (TextView) bindings[1];
    this.tvAmPm = (TextView) bindings[2];
    this.tvDays = (TextView) bindings[3];
    this.scAlarmIsEnabled = (CompoundButton) bindings[4];
    this.clAlarm = (View) bindings[0];
    this.ivDeleteAlarm = (ImageView) bindings[5];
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

  public void setData(@Nullable Alarm data) {
    mData = data;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public Alarm getData() {
    return mData;
  }

  public void setIsEditing(@Nullable Boolean isEditing) {
    mIsEditing = isEditing;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public Boolean getIsEditing() {
    return mIsEditing;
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
    if (mData != null) {
      CompoundButtonBindingAdapter.setChecked(scAlarmIsEnabled, mData.isEnabled());
    }
    boolean isEditing = safeUnbox(mIsEditing);
    ivDeleteAlarm.setVisibility(isEditing ? View.VISIBLE : View.GONE);
    scAlarmIsEnabled.setVisibility(isEditing ? View.GONE : View.VISIBLE);
  }

  @NonNull
  public static ListItemAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemAlarmBinding>inflateInternal(inflater, R.layout.list_item_alarm, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemAlarmBinding>inflateInternal(inflater, R.layout.list_item_alarm, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemAlarmBinding bind(@NonNull View view) {
    return (ListItemAlarmBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_alarm);
  }
}
