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
 * Binds the list_item_podcast_list layout (one row of the podcast list); the title follows the podcast variable.
 */
public class ListItemPodcastListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout rlPodcastListItemContent;
  @NonNull
  public final android.widget.ImageView ivPodcastListItemCover;
  @NonNull
  public final android.view.View ageOverlay;
  @NonNull
  public final android.widget.TextView tvPodcastListItemTitle;
  @NonNull
  public final android.widget.ImageView ivPodcastListItemFollow;
  @Nullable
  private my.com.fendavel.radiox.core.models.PodcastModel mPodcast;
  private long mDirtyFlags = -1L;

  public ListItemPodcastListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.rlPodcastListItemContent = root.findViewById(R.id.rl_podcast_list_item_content);
    this.ivPodcastListItemCover = root.findViewById(R.id.iv_podcast_list_item_cover);
    this.ageOverlay = root.findViewById(R.id.age_overlay);
    this.tvPodcastListItemTitle = root.findViewById(R.id.tv_podcast_list_item_title);
    this.ivPodcastListItemFollow = root.findViewById(R.id.iv_podcast_list_item_follow);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setPodcast(@Nullable my.com.fendavel.radiox.core.models.PodcastModel podcast) {
    this.mPodcast = podcast;
    invalidateAll();
  }

  @Nullable
  public my.com.fendavel.radiox.core.models.PodcastModel getPodcast() {
    return mPodcast;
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
    if (mPodcast != null) {
      tvPodcastListItemTitle.setText(mPodcast.getTitle());
    }
  }

  @NonNull
  public static ListItemPodcastListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemPodcastListBinding>inflateInternal(inflater, R.layout.list_item_podcast_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPodcastListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemPodcastListBinding>inflateInternal(inflater, R.layout.list_item_podcast_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPodcastListBinding bind(@NonNull View view) {
    return (ListItemPodcastListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_podcast_list);
  }
}
