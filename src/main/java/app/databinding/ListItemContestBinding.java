package app.databinding;

import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import my.com.fendavel.radiox.R;

/**
 * Binds the list_item_contest layout: the row's container, its title and its expiry line, and
 * the contest shown (item), whose title it sets.
 */
public class ListItemContestBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;

  @NonNull
  public final View contestContainer;

  @NonNull
  public final android.widget.TextView contestTitle;

  @NonNull
  public final android.widget.TextView expiryText;

  @Nullable
  protected my.com.fendavel.radiox.core.models.FeedModel mItem;

  public ListItemContestBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ListItemContestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.contestContainer = root;
    this.contestTitle = root.findViewById(R.id.contest_title);
    this.expiryText = root.findViewById(R.id.expiry_text);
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

  public void setItem(@Nullable my.com.fendavel.radiox.core.models.FeedModel item) {
    this.mItem = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public my.com.fendavel.radiox.core.models.FeedModel getItem() {
    return mItem;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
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
    if (mItem != null) {
      contestTitle.setText(mItem.getCaptionWebTitle().isEmpty() ? mItem.getCaption() : mItem.getCaptionWebTitle());
    }
  }

  @NonNull
  public static ListItemContestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemContestBinding>inflateInternal(inflater, R.layout.list_item_contest, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemContestBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemContestBinding>inflateInternal(inflater, R.layout.list_item_contest, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemContestBinding bind(@NonNull View view) {
    return (ListItemContestBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_contest);
  }
}
