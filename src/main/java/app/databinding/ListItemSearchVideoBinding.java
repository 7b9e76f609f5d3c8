package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import my.com.fendavel.radiox.core.models.MutableFeedModel;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import my.com.fendavel.radiox.R;

/**
 * Row of the video search results (list_item_search_video): cover, age overlay, title and info line; the title comes from
 * the feed it sets, the adapter fills the other views.
 */
public class ListItemSearchVideoBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_video_search_item_cover_thumb, 1);
    sViewsWithIds.put(R.id.overlay_frame, 2);
    sViewsWithIds.put(R.id.tv_video_search_item_info, 3);
    sViewsWithIds.put(R.id.tv_video_search_item_title, 4);
  }

  @NonNull
  public final RelativeLayout rlVideoSearchItemRoot;

  @NonNull
  public final ImageView ivVideoSearchItemCoverThumb;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView nameView;

  @Nullable
  private MutableFeedModel mFeed;

  private long mDirtyFlags = -1L;

  public ListItemSearchVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ListItemSearchVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rlVideoSearchItemRoot = (RelativeLayout) bindings[0];
    this.ivVideoSearchItemCoverThumb = (ImageView) bindings[1];
    this.overlayFrame = (FrameLayout) bindings[2];
    this.titleView = (TextView) bindings[3];
    this.nameView = (TextView) bindings[4];
    this.rlVideoSearchItemRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setFeed(@Nullable MutableFeedModel feed) {
    this.mFeed = feed;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public MutableFeedModel getFeed() {
    return mFeed;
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
    MutableFeedModel feed;
    synchronized (this) {
      mDirtyFlags = 0;
      feed = mFeed;
    }
    if (feed != null) {
      nameView.setText(feed.getVideoName());
    }
  }
}
