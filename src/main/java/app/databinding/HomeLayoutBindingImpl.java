package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import my.com.fendavel.radiox.R;

/**
 * Binds the home_layout layout (the station selector sheet): visibleFlag shows the floating station
 * icons (radioIcon in scrollContent, the icon view) in place of the station list, or the list in
 * their place; null leaves them as they are.
 */
public class HomeLayoutBindingImpl extends HomeLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;

  public HomeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.back_button), root.findViewById(R.id.container_layout),
        root.findViewById(R.id.image_first), root.findViewById(R.id.image_second),
        root.findViewById(R.id.image_third), root.findViewById(R.id.section_first),
        root.findViewById(R.id.scroll_content), root.findViewById(R.id.section_second),
        root.findViewById(R.id.section_third), root.findViewById(R.id.radio_icon),
        root.findViewById(R.id.section_fourth), root.findViewById(R.id.section_fifth),
        root.findViewById(R.id.section_sixth), root.findViewById(R.id.recycler_list),
        root.findViewById(R.id.title_text), root.findViewById(R.id.divider_view));
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setVisibleFlag(@Nullable Boolean visibleFlag) {
    this.mVisibleFlag = visibleFlag;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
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
    if (mVisibleFlag != null) {
      int visibility = mVisibleFlag ? View.VISIBLE : View.GONE;
      scrollContent.setVisibility(visibility);
      recyclerList.setVisibility(mVisibleFlag ? View.GONE : View.VISIBLE);
    }
  }
}
