package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import my.com.fendavel.radiox.core.models.MutableFeedModel;
import my.com.fendavel.radiox.R;

/**
 * Row of the article and contest search results (list_item_search_article) as a feed card; the
 * adapter fills the image, the age overlay and the info line from the feed it sets.
 */
public class ListItemSearchArticleBinding extends FeedItemBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_view2, 1);
    sViewsWithIds.put(R.id.iv_article_search_item_image, 2);
    sViewsWithIds.put(R.id.ll_article_search_item, 3);
    sViewsWithIds.put(R.id.rl_article_search_item_header, 4);
    sViewsWithIds.put(R.id.overlay_frame, 5);
    sViewsWithIds.put(R.id.tv_article_search_item_info, 6);
    sViewsWithIds.put(R.id.tv_article_search_item_title, 7);
  }

  private long mDirtyFlags = -1L;

  public ListItemSearchArticleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ListItemSearchArticleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CardView) bindings[1], (ImageView) bindings[2],
        (LinearLayout) bindings[3], (RelativeLayout) bindings[4], (FrameLayout) bindings[5],
        (TextView) bindings[6], (TextView) bindings[7]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setFeed(@Nullable MutableFeedModel feed) {
    this.mFeed = feed;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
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
      subtitleText.setText(feed.getCaptionWebTitle());
    }
  }
}
