/*
 * Binds a LinearLayout root that includes the include_header_main layout, exposed to the
 * superclass as a HeaderMainBinding. The outer binding has no variables of its own and watches the
 * child as observed field 0. It forwards invalidation, pending-binding checks and the lifecycle
 * owner to the child. Its executeBindings only clears its own flags and runs the child's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import my.com.fendavel.radiox.BR;
import my.com.fendavel.radiox.R;

public class HeaderContainerBinding extends IncludedHeaderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static  {
    // Slot 0, the root container, includes one layout, which is placed at slot 1 of the 2-slot
    // bindings array.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, 
            new String[] {"include_header_main"},
            new int[] {1},
            new int[] {R.layout.include_header_main});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout container;

  public HeaderContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private HeaderContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves field 0 for the included header. setContainedBinding then links
    // that header to this binding as its parent.
    super(bindingComponent, root, 1
      , (HeaderMainBinding) bindings[1]
      );
    this.setContainedBinding(this.includedHeader);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Sets only the full-rebind bit, then invalidates the child as well, because the child's views
    // are bound by its own pass.
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    includedHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The child is asked only after this binding's lock has been released.
    if (includedHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There are no variables here, so every id is reported as set and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includedHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onHeaderChanged((HeaderMainBinding) object, fieldId);
    }
    return false;
  }
  private boolean onHeaderChanged(HeaderMainBinding Header, int fieldId) {
    switch (fieldId) {
      // Only BR._all, meaning all of the child's properties changed, sets bit 0x1. Any other field
      // id is ignored and returns false.
      case BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are cleared without being tested, because the only work left is running the
    // child's pending bindings.
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(includedHeader);
  }
  // dirty flag: bit 0 marks a change in the included header, bit 1 a full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
