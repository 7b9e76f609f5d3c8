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
 * Binds the list_item_podcast_episode_detailed layout: one episode of a show with its cover, title, info, description, played progress and its download, stop and share buttons.
 */
public class ListItemPodcastEpisodeDetailedBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.LinearLayout cvPodcastDetailsEpisodesItemRoot;

  @NonNull
  public final android.widget.LinearLayout llPodcastDetailsEpisodesItemCover;

  @NonNull
  public final android.widget.ImageView ivPodcastEpisodesItemCoverThumb;

  @NonNull
  public final android.widget.TextView tvPodcastDetailsEpisodesItemTitle;

  @NonNull
  public final android.widget.TextView tvPodcastDetailsEpisodesItemInfo;

  @NonNull
  public final android.widget.TextView tvPodcastDetailsEpisodesItemDetails;

  @NonNull
  public final android.widget.ProgressBar pbPodcastDetailsEpisodesItemProgress;

  @NonNull
  public final android.widget.ImageView ivPodcastDetailsEpisodesItemDownloadButton;

  @NonNull
  public final android.widget.FrameLayout flStopDownloadButton;

  @NonNull
  public final android.widget.ImageView ivPodcastDetailsEpisodesItemShareButton;

  @Nullable
  protected String mImageUrl;

  @Nullable
  protected my.com.fendavel.radiox.core.models.AudioClipModel mItem;

  @Nullable
  protected my.com.fendavel.radiox.core.models.DownloadItemStatus mDownloadStatus;

  @Nullable
  protected Integer mProgress;

  private long mDirtyFlags = -1L;

  public ListItemPodcastEpisodeDetailedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
  }

  private ListItemPodcastEpisodeDetailedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.cvPodcastDetailsEpisodesItemRoot = (android.widget.LinearLayout) bindings[1];
    this.cvPodcastDetailsEpisodesItemRoot.setTag(null);
    this.llPodcastDetailsEpisodesItemCover = (android.widget.LinearLayout) bindings[2];
    this.llPodcastDetailsEpisodesItemCover.setTag(null);
    this.ivPodcastEpisodesItemCoverThumb = (android.widget.ImageView) bindings[3];
    this.ivPodcastEpisodesItemCoverThumb.setTag(null);
    this.tvPodcastDetailsEpisodesItemTitle = (android.widget.TextView) bindings[4];
    this.tvPodcastDetailsEpisodesItemTitle.setTag(null);
    this.tvPodcastDetailsEpisodesItemInfo = (android.widget.TextView) bindings[5];
    this.tvPodcastDetailsEpisodesItemInfo.setTag(null);
    this.tvPodcastDetailsEpisodesItemDetails = (android.widget.TextView) bindings[6];
    this.tvPodcastDetailsEpisodesItemDetails.setTag(null);
    this.pbPodcastDetailsEpisodesItemProgress = (android.widget.ProgressBar) bindings[7];
    this.pbPodcastDetailsEpisodesItemProgress.setTag(null);
    this.ivPodcastDetailsEpisodesItemDownloadButton = (android.widget.ImageView) bindings[8];
    this.ivPodcastDetailsEpisodesItemDownloadButton.setTag(null);
    this.flStopDownloadButton = (android.widget.FrameLayout) bindings[9];
    this.flStopDownloadButton.setTag(null);
    this.ivPodcastDetailsEpisodesItemShareButton = (android.widget.ImageView) bindings[10];
    this.ivPodcastDetailsEpisodesItemShareButton.setTag(null);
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

  public void setImageUrl(@Nullable String imageUrl) {
    this.mImageUrl = imageUrl;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  public void setItem(@Nullable my.com.fendavel.radiox.core.models.AudioClipModel item) {
    this.mItem = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public my.com.fendavel.radiox.core.models.AudioClipModel getItem() {
    return mItem;
  }

  public void setDownloadStatus(@Nullable my.com.fendavel.radiox.core.models.DownloadItemStatus downloadStatus) {
    this.mDownloadStatus = downloadStatus;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public my.com.fendavel.radiox.core.models.DownloadItemStatus getDownloadStatus() {
    return mDownloadStatus;
  }

  public void setProgress(@Nullable Integer progress) {
    this.mProgress = progress;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public Integer getProgress() {
    return mProgress;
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
    my.com.fendavel.radiox.core.models.AudioClipModel item = mItem;
    this.tvPodcastDetailsEpisodesItemTitle.setText(item != null ? item.getDisplayTitle() : null);
    if (mImageUrl != null && !mImageUrl.isEmpty()) {
      com.squareup.picasso.Picasso.get().load(mImageUrl).into(this.ivPodcastEpisodesItemCoverThumb);
    } else {
      com.squareup.picasso.Picasso.get().cancelRequest(this.ivPodcastEpisodesItemCoverThumb);
      this.ivPodcastEpisodesItemCoverThumb.setImageDrawable(null);
    }
    // Download shows while nothing is downloaded, stop while a download runs, neither once done.
    my.com.fendavel.radiox.core.models.DownloadItemStatus status = mDownloadStatus;
    boolean running = status == my.com.fendavel.radiox.core.models.DownloadItemStatus.QUEUED || status == my.com.fendavel.radiox.core.models.DownloadItemStatus.DOWNLOADING;
    this.flStopDownloadButton.setVisibility(running ? View.VISIBLE : View.GONE);
    this.ivPodcastDetailsEpisodesItemDownloadButton.setVisibility(!running && status != my.com.fendavel.radiox.core.models.DownloadItemStatus.DOWNLOADED ? View.VISIBLE : View.GONE);
  }

  @NonNull
  public static ListItemPodcastEpisodeDetailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ListItemPodcastEpisodeDetailedBinding>inflateInternal(inflater, R.layout.list_item_podcast_episode_detailed, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPodcastEpisodeDetailedBinding bind(@NonNull View view) {
    return (ListItemPodcastEpisodeDetailedBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_podcast_episode_detailed);
  }
}
