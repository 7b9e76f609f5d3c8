package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binds the list_item_video_livestream layout: a live video with its preview, name and info line.
 */
public class FeedCaptionBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivLiveStreamPreview, 1);
    sViewsWithIds.put(R.id.tvLiveStreamTitle, 2);
    sViewsWithIds.put(R.id.tvLiveStreamSubtitle, 3);
  }

  @NonNull
  public final LinearLayout llLiveStreamRoot;
  @NonNull
  public final ImageView ivLiveStreamPreview;
  @NonNull
  public final TextView tvLiveStreamTitle;
  @NonNull
  public final TextView tvLiveStreamSubtitle;
  @Nullable
  protected FeedModel mFeed;
  private long mDirtyFlags = -1L;

  public FeedCaptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FeedCaptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.llLiveStreamRoot = (LinearLayout) bindings[0];
    this.ivLiveStreamPreview = (ImageView) bindings[1];
    this.tvLiveStreamTitle = (TextView) bindings[2];
    this.tvLiveStreamSubtitle = (TextView) bindings[3];
    this.llLiveStreamRoot.setTag(null);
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
      this.tvLiveStreamTitle.setText(mFeed != null ? mFeed.getVideoName() : null);
    }
  }

  @NonNull
  public static FeedCaptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FeedCaptionBinding>inflateInternal(inflater, R.layout.list_item_video_livestream, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedCaptionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FeedCaptionBinding>inflateInternal(inflater, R.layout.list_item_video_livestream, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedCaptionBinding bind(@NonNull View view) {
    return (FeedCaptionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_video_livestream);
  }
}
