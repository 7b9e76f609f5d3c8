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
 * Binds the list_item_podcast_episode layout (one latest episode); title and cover follow the audioClip and coverImageUrl variables.
 */
public class ListItemPodcastEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout rlPodcastDetailsEpisodesItemRoot;
  @NonNull
  public final android.widget.ImageView ivPodcastDetailsEpisodesItemCoverThumb;
  @NonNull
  public final android.widget.TextView tvPodcastDetailsEpisodesItemTitle;
  @NonNull
  public final android.widget.TextView tvPodcastDetailsEpisodesItemInfo;
  @Nullable
  private String mCoverImageUrl;
  @Nullable
  private my.com.fendavel.radiox.core.models.AudioClipModel mAudioClip;
  private long mDirtyFlags = -1L;

  public ListItemPodcastEpisodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.rlPodcastDetailsEpisodesItemRoot = root.findViewById(R.id.rl_podcast_details_episodes_item_root);
    this.ivPodcastDetailsEpisodesItemCoverThumb = root.findViewById(R.id.iv_podcast_details_episodes_item_cover_thumb);
    this.tvPodcastDetailsEpisodesItemTitle = root.findViewById(R.id.tv_podcast_details_episodes_item_title);
    this.tvPodcastDetailsEpisodesItemInfo = root.findViewById(R.id.tv_podcast_details_episodes_item_info);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setCoverImageUrl(@Nullable String coverImageUrl) {
    this.mCoverImageUrl = coverImageUrl;
    invalidateAll();
  }

  @Nullable
  public String getCoverImageUrl() {
    return mCoverImageUrl;
  }
  public void setAudioClip(@Nullable my.com.fendavel.radiox.core.models.AudioClipModel audioClip) {
    this.mAudioClip = audioClip;
    invalidateAll();
  }

  @Nullable
  public my.com.fendavel.radiox.core.models.AudioClipModel getAudioClip() {
    return mAudioClip;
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
    if (mAudioClip != null) {
      tvPodcastDetailsEpisodesItemTitle.setText(mAudioClip.getDisplayTitle());
    }
    if (mCoverImageUrl != null) {
      my.com.fendavel.android.shared.commons.images.GlideImageLoaderProvider.INSTANCE.getImageLoader().displayImage(mCoverImageUrl, ivPodcastDetailsEpisodesItemCoverThumb);
    }
  }

  @NonNull
  public static ListItemPodcastEpisodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemPodcastEpisodeBinding>inflateInternal(inflater, R.layout.list_item_podcast_episode, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPodcastEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemPodcastEpisodeBinding>inflateInternal(inflater, R.layout.list_item_podcast_episode, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPodcastEpisodeBinding bind(@NonNull View view) {
    return (ListItemPodcastEpisodeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_podcast_episode);
  }
}
