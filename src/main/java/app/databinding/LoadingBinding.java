/*
 * Binds a loading layout: a LinearLayout container around a progress bar, with no variables and
 * nothing to write. The dirty-flag methods keep the usual pattern, so a rebind only clears the
 * single full-refresh bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import my.com.fendavel.radiox.R;

public class LoadingBinding extends ProgressBarBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // The progress bar takes slot 1. Slot 0, the container, is not in this map.
    viewIdMap.put(R.id.progress_bar, 1);
  }

  private long dirtyFlags = -1;

  @NonNull
  private final LinearLayout container;

  public LoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 slots: index 0 for the container and 1 for the progress bar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
  }

  private LoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ProgressBar) bindings[1]
        );
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit this binding uses.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // this layout declares no variables
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The layout observes no fields, so no change can request a rebind from here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound; clearing the flags is what makes hasPendingBindings return false
      // afterwards.
      this.dirtyFlags = 0;
    }
  }
}
