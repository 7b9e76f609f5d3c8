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
 * Binds the list_item_podcast_following_section layout (one followed podcast).
 */
public class ListItemPodcastFollowingSectionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivPodcastFollowingPlaylistCover;
  @Nullable
  private my.com.fendavel.radiox.core.models.PodcastModel mItem;
  private long mDirtyFlags = -1L;

  public ListItemPodcastFollowingSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.ivPodcastFollowingPlaylistCover = root.findViewById(R.id.iv_podcast_following_playlist_cover);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setItem(@Nullable my.com.fendavel.radiox.core.models.PodcastModel item) {
    this.mItem = item;
    invalidateAll();
  }

  @Nullable
  public my.com.fendavel.radiox.core.models.PodcastModel getItem() {
    return mItem;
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
  }

  @NonNull
  public static ListItemPodcastFollowingSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemPodcastFollowingSectionBinding>inflateInternal(inflater, R.layout.list_item_podcast_following_section, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPodcastFollowingSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemPodcastFollowingSectionBinding>inflateInternal(inflater, R.layout.list_item_podcast_following_section, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPodcastFollowingSectionBinding bind(@NonNull View view) {
    return (ListItemPodcastFollowingSectionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_podcast_following_section);
  }
}
