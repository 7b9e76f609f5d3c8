package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import my.com.fendavel.radiox.R;
import my.com.fendavel.radiox.core.models.FeedModel;

/**
 * Binds the list_item_upcoming_highlight layout: one upcoming highlight row with its caption,
 * image and the remind-me and share buttons; the feed variable sets the caption.
 */
public class FeedItemBinding3 extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image, 1);
    sViewsWithIds.put(R.id.remind_me_button, 2);
    sViewsWithIds.put(R.id.share_button, 3);
    sViewsWithIds.put(R.id.title, 4);
  }
  private long mDirtyFlags = -1L;

  @NonNull public final LinearLayout rootLayout;
  @NonNull public final ImageView image;
  @NonNull public final View remindMeButton;
  @NonNull public final View shareButton;
  @NonNull public final TextView title;
  @Nullable protected FeedModel mFeed;

  public FeedItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FeedItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    rootLayout = (LinearLayout) bindings[0];
    image = (ImageView) bindings[1];
    remindMeButton = (View) bindings[2];
    shareButton = (View) bindings[3];
    title = (TextView) bindings[4];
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

  public void setFeed(@Nullable FeedModel feed) {
    mFeed = feed;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    if (mFeed != null) {
      title.setText(mFeed.getCaption());
    } else {
      title.setText(null);
    }
  }
}
