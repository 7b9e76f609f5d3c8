package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import my.com.fendavel.radiox.R;

/**
 * Binds the list_item_podcast_category layout: the category's icon (clickable) and its name.
 */
public class ListItemPodcastCategoryBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivPodcastCategory;

  @NonNull
  public final android.widget.TextView tvPodcastCategory;

  @Nullable
  protected my.com.fendavel.radiox.core.models.PodcastCategoryModel mCategory;

  private long mDirtyFlags = -1L;

  public ListItemPodcastCategoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ListItemPodcastCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.ivPodcastCategory = (android.widget.ImageView) bindings[1];
    this.ivPodcastCategory.setTag(null);
    this.tvPodcastCategory = (android.widget.TextView) bindings[2];
    this.tvPodcastCategory.setTag(null);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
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

  public void setCategory(@Nullable my.com.fendavel.radiox.core.models.PodcastCategoryModel category) {
    this.mCategory = category;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public my.com.fendavel.radiox.core.models.PodcastCategoryModel getCategory() {
    return mCategory;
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
    my.com.fendavel.radiox.core.models.PodcastCategoryModel category = mCategory;
    this.tvPodcastCategory.setText(category != null ? category.getName() : null);
  }

  @NonNull
  public static ListItemPodcastCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ListItemPodcastCategoryBinding>inflateInternal(inflater, R.layout.list_item_podcast_category, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPodcastCategoryBinding bind(@NonNull View view) {
    return (ListItemPodcastCategoryBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_podcast_category);
  }
}
