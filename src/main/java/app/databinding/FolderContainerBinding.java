package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/**
 * Outer binding whose only content is the include in slot 1. Invalidation, lifecycle and execution
 * are forwarded to it.
 */
public class FolderContainerBinding extends ToolbarContainerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Include group for the root (index 0): the include named include_folder fills slot 1 from the
    // given layout ID.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, 
            new String[] {"include_folder"},
            new int[] {1},
            new int[] {2131558610});
    sViewsWithIds = null;
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public FolderContainerBinding(@Nullable DataBindingComponent component,
      @NonNull View view) {
    // 2 slots: the root and the include.
    this(component, view, ViewDataBinding.mapBindings(component, view, 2, sIncludes, sViewsWithIds));
  }

  private FolderContainerBinding(DataBindingComponent component, View view, Object[] bindings) {
    // One local field: the include is observed as field 0, handled in onFieldChange.
    super(component, view, 1
        , (FolderItemBinding) bindings[1]
        );
    // Registers the include so its changes reach onFieldChange.
    setContainedBinding(toolbar);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 means full refresh; 0x1 means the include reported a change.
        mDirtyFlags = 0x2L;
    }
    // The include must be invalidated too, because its own flags decide what it rebinds.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the include counts as pending for this binding.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the include follows the same lifecycle.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onIncludeChanged((FolderItemBinding) object, fieldId);
    }
    return false;
  }
  private boolean onIncludeChanged(FolderItemBinding Include, int fieldId) {
    switch (fieldId) {
      // Field id 0 stands for any property change; only that id marks the include dirty.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the include's pending bindings in this same pass.
    ViewDataBinding.executeBindingsOn(toolbar);
  }
}
