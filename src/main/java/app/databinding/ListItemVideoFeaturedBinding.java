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
 * Binds the list_item_video_featured layout: a featured video with its image, name and info line.
 */
public class ListItemVideoFeaturedBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivFeaturedCaptionImage, 1);
    sViewsWithIds.put(R.id.badgeContainer, 2);
    sViewsWithIds.put(R.id.icon, 3);
    sViewsWithIds.put(R.id.tvFeaturedTitle, 4);
    sViewsWithIds.put(R.id.titleView, 5);
  }

  @NonNull
  public final LinearLayout llFeaturedItemRoot;
  @NonNull
  public final ImageView ivFeaturedCaptionImage;
  @NonNull
  public final FrameLayout badgeContainer;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView tvFeaturedTitle;
  @NonNull
  public final TextView titleView;
  @Nullable
  protected FeedModel mFeed;
  private long mDirtyFlags = -1L;

  public ListItemVideoFeaturedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ListItemVideoFeaturedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.llFeaturedItemRoot = (LinearLayout) bindings[0];
    this.ivFeaturedCaptionImage = (ImageView) bindings[1];
    this.badgeContainer = (FrameLayout) bindings[2];
    this.icon = (ImageView) bindings[3];
    this.tvFeaturedTitle = (TextView) bindings[4];
    this.titleView = (TextView) bindings[5];
    this.llFeaturedItemRoot.setTag(null);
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
      this.tvFeaturedTitle.setText(mFeed != null ? mFeed.getVideoName() : null);
    }
  }

  @NonNull
  public static ListItemVideoFeaturedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemVideoFeaturedBinding>inflateInternal(inflater, R.layout.list_item_video_featured, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemVideoFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemVideoFeaturedBinding>inflateInternal(inflater, R.layout.list_item_video_featured, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemVideoFeaturedBinding bind(@NonNull View view) {
    return (ListItemVideoFeaturedBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_video_featured);
  }
}
