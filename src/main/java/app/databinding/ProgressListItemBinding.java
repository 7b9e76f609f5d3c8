/*
 * Data binding for a loading list layout with two text views. Two Boolean variables, loading and
 * empty, decide whether the progress bar, the frame and the list are visible; the list shows only
 * when it is neither loading nor empty. Views come from a seven-slot array built by mapBindings,
 * and the included progress layout is bound from slot 4. Each setter marks a dirty bit that
 * executeBindings consumes in its next pass.
 */
package app.databinding;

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
import my.com.fendavel.radiox.R;

public class ProgressListItemBinding extends LoadingListBinding {

  @Nullable
  private static final SparseIntArray viewIdToIndex;

  @Nullable
  private static final IncludedLayouts includedLayouts;

  @Nullable
  private final ProgressIncludeBinding includedBinding;

  static {
    // text_empty and text_message are found by id into slots 5 and 6; the base constructor takes
    // them in the order slot 6, then slot 5.
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(R.id.text_empty, 5);
    viewIdToIndex.put(R.id.text_message, 6);
    includedLayouts = null;
  }

  /**
   * Bits: 1 loading, 2 empty, 4 full refresh from invalidateAll; the initial -1 marks everything
   * dirty until the constructor resets it to 4.
   */
  private long dirtyFlags = -1;

  public ProgressListItemBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
        includedLayouts, viewIdToIndex));
  }

  private ProgressListItemBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0, (FrameLayout) bindings[1], (ProgressBar) bindings[3],
        (RelativeLayout) bindings[0], (RecyclerView) bindings[2], (TextView) bindings[6],
        (TextView) bindings[5]);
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
      // Reading and zeroing the field under the lock means a setter running after this point
      // re-marks its bit for the following pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final Boolean loading = this.loading;
    final Boolean empty = this.empty;
    boolean listVisible = false;
    boolean notLoading;
    // A null loading unboxes to false. The local-only bit 0x10 records the not-loading case and 8
    // the loading case, so empty is read only when it can affect the list.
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
    // Trace with loading true and flags 1: bit 8 is added and notEmpty stays false. The frame is
    // skipped since 0x9 & 0x6 is 0, the progress bar is shown, and the list is hidden.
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
    // Routes ids 56 and 11 to setLoading and setEmpty and reports false for any other id; a
    // non-Boolean value fails the cast.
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
