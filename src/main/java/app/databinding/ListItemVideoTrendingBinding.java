package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import my.com.fendavel.radiox.R;
import my.com.fendavel.radiox.core.models.FeedModel;

/**
 * Binds the list_item_video_trending layout: a trending video with its preview, name and info line.
 */
public class ListItemVideoTrendingBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivVideoTrendingPreview, 1);
    sViewsWithIds.put(R.id.badgeContainer, 2);
    sViewsWithIds.put(R.id.tvVideoTrendingTitle, 3);
    sViewsWithIds.put(R.id.tvVideoTrendingSubtitle, 4);
  }

  @NonNull
  public final LinearLayout llVideoTrendingRoot;
  @NonNull
  public final ImageView ivVideoTrendingPreview;
  @NonNull
  public final FrameLayout badgeContainer;
  @NonNull
  public final TextView tvVideoTrendingTitle;
  @NonNull
  public final TextView tvVideoTrendingSubtitle;
  @Nullable
  protected FeedModel mFeed;
  private long mDirtyFlags = -1L;

  public ListItemVideoTrendingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ListItemVideoTrendingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.llVideoTrendingRoot = (LinearLayout) bindings[0];
    this.ivVideoTrendingPreview = (ImageView) bindings[1];
    this.badgeContainer = (FrameLayout) bindings[2];
    this.tvVideoTrendingTitle = (TextView) bindings[3];
    this.tvVideoTrendingSubtitle = (TextView) bindings[4];
    this.llVideoTrendingRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /** The feed whose name the row shows. */
  public void setFeed(@Nullable FeedModel feed) {
    this.mFeed = feed;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public FeedModel getFeed() {
    return mFeed;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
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
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.tvVideoTrendingTitle.setText(mFeed != null ? mFeed.getVideoName() : null);
    }
  }

  @NonNull
  public static ListItemVideoTrendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemVideoTrendingBinding>inflateInternal(inflater, R.layout.list_item_video_trending, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemVideoTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemVideoTrendingBinding>inflateInternal(inflater, R.layout.list_item_video_trending, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemVideoTrendingBinding bind(@NonNull View view) {
    return (ListItemVideoTrendingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_video_trending);
  }
}
