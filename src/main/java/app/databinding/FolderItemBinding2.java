/*
 * Binds a folder item layout: it maps the view tree once, keeps one String title and writes it
 * into a TextView. setTitle, or setVariable with id 16, sets a dirty bit and requests a rebind.
 * executeBindings later reads and clears the bits under the lock and sets the text only when the
 * title bit or the full-refresh bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import my.com.fendavel.radiox.R;

public class FolderItemBinding2 extends FolderItemBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Values are slots in the array mapBindings returns. Slots 0 and 1, used for the container and
    // the title text, are not in this map.
    viewIdMap.put(R.id.card_view, 2);
    viewIdMap.put(R.id.thumbnailView, 3);
  }

  /**
   * Starting at -1 (all bits set) keeps a binding pending until the constructor narrows it to the
   * full-refresh bit.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final ConstraintLayout container;

  @NonNull
  private final TextView titleText;

  public FolderItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the slot count: indices 0 to 3 cover the container, title, card view and thumbnail.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
  }

  private FolderItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[2]
        , (my.com.fendavel.radiox.presentation.commons.view.FolderThumbnailView) bindings[3]
        );
    this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag mapBindings used to locate this view, so the view is left without it.
    this.container.setTag(null);
    this.titleText = (android.widget.TextView) bindings[1];
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit, one above the title bit 0x1, so the next pass writes every
        // bound view.
        dirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Any other id returns false, which tells the caller this layout has no such variable.
    if (16 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable String title) {
    this.title = title;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding before the rebind is scheduled.
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String title = this.title;

    // 0x3 covers the title bit and the full bit. After setTitle the flags are 0x1, and 0x1 & 0x3 =
    // 1, so the text is set. After invalidateAll the flags are 0x2, which also passes.
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
    }
  }
}
