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
 * Binds the list_item_podcast_section layout (one podcast channel card); the title follows the podcast variable.
 */
public class ListItemPodcastSectionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llPodcastChannelRoot;
  @NonNull
  public final android.widget.ImageView ivPodcastChannelPreview;
  @NonNull
  public final android.view.View ageOverlay;
  @NonNull
  public final android.widget.TextView tvPodcastChannelTitle;
  @Nullable
  private my.com.fendavel.radiox.core.models.PodcastModel mPodcast;
  private long mDirtyFlags = -1L;

  public ListItemPodcastSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.llPodcastChannelRoot = root.findViewById(R.id.ll_podcast_channel_root);
    this.ivPodcastChannelPreview = root.findViewById(R.id.iv_podcast_channel_preview);
    this.ageOverlay = root.findViewById(R.id.age_overlay);
    this.tvPodcastChannelTitle = root.findViewById(R.id.tv_podcast_channel_title);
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
      tvPodcastChannelTitle.setText(mPodcast.getTitle());
    }
  }

  @NonNull
  public static ListItemPodcastSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemPodcastSectionBinding>inflateInternal(inflater, R.layout.list_item_podcast_section, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPodcastSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemPodcastSectionBinding>inflateInternal(inflater, R.layout.list_item_podcast_section, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPodcastSectionBinding bind(@NonNull View view) {
    return (ListItemPodcastSectionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_podcast_section);
  }
}
