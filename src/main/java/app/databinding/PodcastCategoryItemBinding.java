/*
 * Binds a PodcastCategoryModel to a card that shows its icon and name. setCategory stores the
 * model, sets a dirty bit and asks for a rebind. executeBindings later copies and clears the dirty
 * bits under the lock, then pushes the name into the TextView and the icon string through
 * BindingAdapters.loadImageUri. invalidateAll forces the same push even without a new model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.radiox.core.models.PodcastCategoryModel;

public class PodcastCategoryItemBinding extends PodcastCategoryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = null;

  @NonNull
  private final CardView cardView;

  /**
   * Bit 0x1 means the category changed and 0x2 means everything must be redrawn; the field starts
   * with every bit set, and the constructor's invalidateAll call narrows it to 0x2.
   */
  private long dirtyFlags = -1L;

  public PodcastCategoryItemBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a three-slot array from the root: slot 0 is the card, slot 1 the icon and
    // slot 2 the name text, matching the casts in the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
  }

  private PodcastCategoryItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.iconImage.setTag(null);
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 59 is handled; any other id leaves the binding untouched and returns false
    // so the caller knows the value was not applied.
    if (59 == variableId) {
      setCategory((PodcastCategoryModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCategory(@Nullable PodcastCategoryModel category) {
    this.category = category;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(59);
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
    java.lang.String categoryIcon = null;
    java.lang.String categoryName = null;
    my.com.fendavel.radiox.core.models.PodcastCategoryModel category = this.category;

    // Mask 0x3 covers both bits, so either a new category or a full invalidate reaches this block;
    // with a null category, the name and icon stay null, and null is what both views receive.
    if ((dirtyFlags & 0x3L) != 0) {
      if (category != null) {
        // read category.name
        categoryName = category.getName();
        // read category.icon
        categoryIcon = category.getIcon();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      app.adapters.BindingAdapters.loadImageUri(this.iconImage, categoryIcon);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, categoryName);
    }
  }
}
