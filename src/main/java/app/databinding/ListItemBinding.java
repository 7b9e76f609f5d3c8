/*
 * Data binding for a list layout driven by two Boolean variables, loading and empty. The progress
 * bar follows loading, the frame follows empty, and the list shows only when neither is true.
 * Setters record a dirty bit and request a rebind; executeBindings consumes the bits and updates
 * only the views whose inputs changed. mapBindings gathers the views into a six-slot array, with
 * the included progress layout in slot 4.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BindingAdapters;

public class ListItemBinding extends ToggleListBinding {

  @Nullable
  private static final SparseIntArray viewIdToIndex;

  @Nullable
  private static final IncludedLayouts includedLayouts;

  @Nullable
  private final ProgressIncludeBinding includedBinding;

  static {
    // Only R.id.text is found by id, into slot 5; the other slots come from the layout's binding
    // tags.
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(R.id.text, 5);
    includedLayouts = null;
  }

  /**
   * Bit 1 is loading, bit 2 is empty and bit 4 is set by invalidateAll to refresh everything; -1
   * covers the time before the constructor's invalidateAll.
   */
  private long dirtyFlags = -1;

  public ListItemBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
        includedLayouts, viewIdToIndex));
  }

  private ListItemBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[1], (ProgressBar) bindings[3],
        (RelativeLayout) bindings[0], (RecyclerView) bindings[2], (TextView) bindings[5]);
    this.frame.setTag(null);
    Object childLayoutBinding = bindings[4];
    this.includedBinding =
        (childLayoutBinding != null) ? ProgressIncludeBinding.bind((View) childLayoutBinding)
            : null;
    this.progress.setTag(null);
    this.container.setTag(null);
    this.list.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void setEmpty(@Nullable final Boolean value) {
    this.empty = value;
    synchronized (this) {
      this.dirtyFlags |= 2;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public void setLoading(@Nullable final Boolean value) {
    this.loading = value;
    synchronized (this) {
      this.dirtyFlags |= 1;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final Boolean loading = this.loading;
    final Boolean empty = this.empty;
    boolean listVisible = false;
    boolean notLoading;
    // Bits 8 and 0x10 exist only in this local copy and record which branch of loading was taken:
    // 0x10 when not loading, 8 when loading. safeUnbox turns a null loading into false, so null
    // counts as not loading.
    if ((dirtyFlags & 0x7L) != 0) {
      notLoading = !safeUnbox(loading);
      if (notLoading) {
        dirtyFlags |= 0x10L;
      } else {
        dirtyFlags |= 0x8L;
      }
    } else {
      notLoading = false;
    }
    // the empty state only matters while nothing is loading
    final boolean notEmpty = ((dirtyFlags & 0x10L) != 0) ? !safeUnbox(empty) : false;
    if ((dirtyFlags & 0x7L) != 0 && notLoading) {
      listVisible = notEmpty;
    }
    // Trace with loading false, empty true and flags 2: notLoading is true so 0x10 is added,
    // notEmpty is false and the list is hidden. The frame is shown, and the progress bar is
    // skipped because 0x12 & 0x5 is 0.
    if ((dirtyFlags & 0x6L) != 0) {
      BindingAdapters.setVisible(this.frame, empty);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      BindingAdapters.setVisible(this.progress, loading);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      BindingAdapters.setVisible(this.list, listVisible);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
    boolean variableSet = false;
    // Ids 56 and 11 match those the setters pass to notifyPropertyChanged; a non-Boolean value
    // throws ClassCastException, and any other id is ignored with false.
    if (56 == variableId) {
      setLoading((Boolean) variable);
      variableSet = true;
    } else if (11 == variableId) {
      setEmpty((Boolean) variable);
      variableSet = true;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    return false;
  }
}
