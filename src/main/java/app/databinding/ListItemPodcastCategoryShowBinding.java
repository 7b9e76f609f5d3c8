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
 * Binds the list_item_podcast_category_show layout (one show of a category); the title follows the show variable.
 */
public class ListItemPodcastCategoryShowBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout clPodcastCategoryShow;
  @NonNull
  public final android.widget.ImageView ivPodcastCategoryShow;
  @NonNull
  public final android.widget.FrameLayout frame;
  @NonNull
  public final android.widget.TextView tvPodcastCategoryShowTitle;
  @Nullable
  private my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCategoryShow mShow;
  private long mDirtyFlags = -1L;

  public ListItemPodcastCategoryShowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.clPodcastCategoryShow = root.findViewById(R.id.cl_podcast_category_show);
    this.ivPodcastCategoryShow = root.findViewById(R.id.iv_podcast_category_show);
    this.frame = root.findViewById(R.id.frame);
    this.tvPodcastCategoryShowTitle = root.findViewById(R.id.tv_podcast_category_show_title);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setShow(@Nullable my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCategoryShow show) {
    this.mShow = show;
    invalidateAll();
  }

  @Nullable
  public my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCategoryShow getShow() {
    return mShow;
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

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    if (mShow != null) {
      tvPodcastCategoryShowTitle.setText(mShow.getName());
    }
  }

  @NonNull
  public static ListItemPodcastCategoryShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemPodcastCategoryShowBinding>inflateInternal(inflater, R.layout.list_item_podcast_category_show, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPodcastCategoryShowBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemPodcastCategoryShowBinding>inflateInternal(inflater, R.layout.list_item_podcast_category_show, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPodcastCategoryShowBinding bind(@NonNull View view) {
    return (ListItemPodcastCategoryShowBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_podcast_category_show);
  }
}
