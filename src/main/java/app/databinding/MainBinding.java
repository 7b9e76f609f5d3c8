/*
 * Concrete data binding for the main activity layout. The public constructor maps the layout's
 * nine bound views into an array, and the private one casts each slot into the fields of
 * MainActivityBinding. Dirty flags then track when the included popup layout must be rebound.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to that
 * included binding, so it rebinds together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import my.com.fendavel.android.shared.commons.views.NonSwipeableViewPager;
import my.com.fendavel.radiox.R;

public class MainBinding extends MainActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Nine binding slots; the view in slot 0 contains the include_solat_popup include, whose
    // binding is placed in slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, 
      new String[] {"include_solat_popup"},
      new int[] {4},
      new int[] {R.layout.include_solat_popup});
    // Maps view ids to their slot in the bindings array; slots 0, 1 and 4 are not listed here
    // because mapBindings fills them from tags and from the include table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.header, 3);
    sViewsWithIds.put(R.id.content, 5);
    sViewsWithIds.put(R.id.banner, 6);
    sViewsWithIds.put(R.id.mask, 7);
    sViewsWithIds.put(R.id.navigation, 8);
  }

  public MainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields: the included binding, which is field 0. Slots
    // 2 and 3 hold plain views and are wrapped with bind only when present, so those fields stay
    // null if the layout lacks the view.
    super(bindingComponent, root, 1
        , (BottomNavigationView) bindings[8]
        , (RelativeLayout) bindings[1]
        , (FrameLayout) bindings[0]
        , (FrameLayout) bindings[7]
        , bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null
        , (EmptyStateBinding2) bindings[4]
        , bindings[3] != null ? ProfileHeaderBinding.bind((View) bindings[3]) : null
        , (LinearLayout) bindings[6]
        , (NonSwipeableViewPager) bindings[5]
        );
    // Clears the binding tags that mapBindings read from these two views.
    this.container.setTag(null);
    this.fragmentHost.setTag(null);
    // Registers the include as a child binding so that its changes reach this one.
    setContainedBinding(this.emptyState);
    setRootTag(root);
    // The field initializer has already run after super(), setting every bit; this call replaces
    // that value with 0x8 and schedules the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    emptyState.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (emptyState.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Any other id returns false, so the caller can tell that the variable does not belong to
      // this layout.
      if (56 == variableId) {
        setPopupVisible((Boolean) variable);
      }
      else if (61 == variableId) {
        setPopupTitle((String) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setPopupVisible(@Nullable Boolean PopupVisible) {
    this.isLoggedIn = PopupVisible;
  }
  public void setPopupTitle(@Nullable String PopupTitle) {
    this.title = PopupTitle;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    emptyState.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only local field 0 exists, which matches the count of 1 given to the super constructor.
        return onPopupChanged((EmptyStateBinding2) object, fieldId);
    }
    return false;
  }
  private boolean onPopupChanged(EmptyStateBinding2 PopupBinding, int fieldId) {
    switch (fieldId) {
      // Field id 0 sets bit 0x1 and returns true, so the framework schedules a rebind; any other
      // field id returns false.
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
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared under the lock before the include executes, so a change that arrives
      // during execution sets a fresh bit instead of being lost.
      mDirtyFlags = 0;
    }
    executeBindingsOn(emptyState);
  }
  // bit 0: included popup changed; 0x8: full rebind requested
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
