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
 * Binds the list_item_podcast_comment layout: author, message, time and the owner's delete icon.
 */
public class ListItemPodcastCommentBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView tvListItemPodcastCommentName;

  @NonNull
  public final android.widget.TextView tvListItemPodcastCommentMessage;

  @NonNull
  public final android.widget.TextView tvListItemPodcastCommentCreatedAt;

  @NonNull
  public final android.widget.ImageView ivListItemPodcastCommentDelete;

  @Nullable
  protected my.com.fendavel.radiox.core.models.PodcastComment mComment;

  @Nullable
  protected String mCreatedAtText;

  @Nullable
  protected Boolean mIsOwner;

  private long mDirtyFlags = -1L;

  public ListItemPodcastCommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private ListItemPodcastCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tvListItemPodcastCommentName = (android.widget.TextView) bindings[1];
    this.tvListItemPodcastCommentName.setTag(null);
    this.tvListItemPodcastCommentMessage = (android.widget.TextView) bindings[2];
    this.tvListItemPodcastCommentMessage.setTag(null);
    this.tvListItemPodcastCommentCreatedAt = (android.widget.TextView) bindings[3];
    this.tvListItemPodcastCommentCreatedAt.setTag(null);
    this.ivListItemPodcastCommentDelete = (android.widget.ImageView) bindings[4];
    this.ivListItemPodcastCommentDelete.setTag(null);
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

  public void setComment(@Nullable my.com.fendavel.radiox.core.models.PodcastComment comment) {
    this.mComment = comment;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public my.com.fendavel.radiox.core.models.PodcastComment getComment() {
    return mComment;
  }

  public void setCreatedAtText(@Nullable String createdAtText) {
    this.mCreatedAtText = createdAtText;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public String getCreatedAtText() {
    return mCreatedAtText;
  }

  public void setIsOwner(@Nullable Boolean isOwner) {
    this.mIsOwner = isOwner;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public Boolean getIsOwner() {
    return mIsOwner;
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
    my.com.fendavel.radiox.core.models.PodcastComment comment = mComment;
    this.tvListItemPodcastCommentName.setText(comment != null ? comment.getDisplayName() : null);
    this.tvListItemPodcastCommentMessage.setText(comment != null ? comment.getMessage() : null);
    this.tvListItemPodcastCommentCreatedAt.setText(mCreatedAtText);
    // Only the comment's owner sees the delete icon.
    this.ivListItemPodcastCommentDelete.setVisibility(Boolean.TRUE.equals(mIsOwner) ? View.VISIBLE : View.GONE);
  }

  @NonNull
  public static ListItemPodcastCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ListItemPodcastCommentBinding>inflateInternal(inflater, R.layout.list_item_podcast_comment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPodcastCommentBinding bind(@NonNull View view) {
    return (ListItemPodcastCommentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_podcast_comment);
  }
}
