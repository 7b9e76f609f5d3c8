/*
 * Concrete binding for a scrollable header-and-content layout that declares no variables of its
 * own. mapBindings fills a 15-slot array using the static include and id tables. The private
 * constructor casts those slots into the base-class fields and wraps the error and empty-state
 * views in their own bindings. Its dirty bits record only a header change and a full invalidation,
 * and executeBindings clears them and runs the included header's pending bindings.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class HeaderContentBindingImpl extends ContentBindingBase {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Slot 1, the RelativeLayout later cast from bindings[1], contains the include_header_main
    // layout, and that layout's binding lands in slot 4.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(1, 
        new String[] {"include_header_main"},
        new int[] {4},
        new int[] {R.layout.include_header_main});
    // Id-to-slot map for the remaining views; slots 0 and 1 are absent because those views are
    // found by the binding tags that the constructor clears.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.header_content_error_view_433, 2);
    sViewsWithIds.put(R.id.empty_state, 3);
    sViewsWithIds.put(R.id.header_content_image_view_306, 5);
    sViewsWithIds.put(R.id.header_content_linear_layout_44e, 6);
    sViewsWithIds.put(R.id.header_content_material_card_view_16a, 7);
    sViewsWithIds.put(R.id.header_content_image_view_310, 8);
    sViewsWithIds.put(R.id.header_content_material_card_view_16c, 9);
    sViewsWithIds.put(R.id.header_content_image_view_324, 10);
    sViewsWithIds.put(R.id.header_content_material_card_view_173, 11);
    sViewsWithIds.put(R.id.header_content_image_view_35b, 12);
    sViewsWithIds.put(R.id.header_content_recycler_view_68d, 13);
    sViewsWithIds.put(R.id.header_content_progress_bar_4b7, 14);
  }

  @NonNull
  private final androidx.core.widget.NestedScrollView nestedScroll;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public HeaderContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private HeaderContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots 2 and 3 are optional. A null slot yields a null ErrorViewBinding or EmptyStateBinding
    // instead of a bind call, so those base fields may be null.
    super(bindingComponent, root, 1
        , (com.google.android.material.card.MaterialCardView) bindings[7]
        , (com.google.android.material.card.MaterialCardView) bindings[9]
        , (com.google.android.material.card.MaterialCardView) bindings[11]
        , (HeaderMainBinding) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[12]
        , bindings[2] != null ? ErrorViewBinding.bind((android.view.View) bindings[2]) : null
        , bindings[3] != null ? EmptyStateBinding.bind((android.view.View) bindings[3]) : null
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ProgressBar) bindings[14]
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        );
    // This must follow super so that iclMainHeader is set. It marks the header as contained by
    // this binding, so the header's rebind requests go through this one.
    setContainedBinding(this.iclMainHeader);
    this.nestedScroll = (androidx.core.widget.NestedScrollView) bindings[0];
    this.nestedScroll.setTag(null);
    this.seriesContent.setTag(null);
    // setRootTag stores this binding on the root view so DataBindingUtil can find it from that
    // view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit. The header is invalidated too, so both bindings run again
        // on the next scheduled rebind.
        mDirtyFlags = 0x2L;
    }
    iclMainHeader.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHeader((HeaderMainBinding) object, fieldId);
    }
    return false;
  }
  /**
   * A header change with fieldId 0 sets bit 0x1 and returns true, so a rebind is requested; any
   * other field id is ignored.
   */
  private boolean onChangeHeader(HeaderMainBinding Header, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included header counts as pending here even when this binding's own
    // flags are 0.
    if (iclMainHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so the header's observers use the same lifecycle owner as this binding.
    iclMainHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared under the lock before the header runs, so a header change that
      // arrives during its bindings stays recorded for another pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(iclMainHeader);
  }
  /* flag mapping
      flag 0 (0x1L): Header
      flag 1 (0x2L): null
    flag mapping end*/
}
