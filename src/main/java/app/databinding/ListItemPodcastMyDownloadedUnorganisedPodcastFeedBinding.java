package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import my.com.fendavel.radiox.R;

/**
 * Binding of the list_item_podcast_my_downloaded_unorganised_podcast_feed layout: the views the code uses, found by id.
 */
public abstract class ListItemPodcastMyDownloadedUnorganisedPodcastFeedBinding extends ViewDataBinding {
  public final android.widget.LinearLayout llPodcastContinueListenRoot;
  public final android.widget.ImageView ivPodcastContinueListenPreview;
  public final android.widget.ImageView secondImage;
  public final android.widget.ImageView thirdImage;
  public final android.widget.ProgressBar loadingIndicator;
  public final android.widget.TextView tvPodcastContinueListenTitle;
  @Nullable protected my.com.fendavel.radiox.core.models.AudioClipModel mAudioClip;

  protected ListItemPodcastMyDownloadedUnorganisedPodcastFeedBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    this.llPodcastContinueListenRoot = root.findViewById(R.id.ll_podcast_continue_listen_root);
    this.ivPodcastContinueListenPreview = root.findViewById(R.id.iv_podcast_continue_listen_preview);
    this.secondImage = root.findViewById(R.id.second_image);
    this.thirdImage = root.findViewById(R.id.third_image);
    this.loadingIndicator = root.findViewById(R.id.loading_indicator);
    this.tvPodcastContinueListenTitle = root.findViewById(R.id.tv_podcast_continue_listen_title);
  }

  @Nullable public my.com.fendavel.radiox.core.models.AudioClipModel getAudioClip() { return mAudioClip; }
  public void setAudioClip(@Nullable my.com.fendavel.radiox.core.models.AudioClipModel value) { mAudioClip = value; if (value != null) { tvPodcastContinueListenTitle.setText(value.getDisplayTitle()); app.adapters.BindingAdapters.loadImageUri(ivPodcastContinueListenPreview, value.getImageURL()); } else { tvPodcastContinueListenTitle.setText(null); ivPodcastContinueListenPreview.setImageDrawable(null); } }

  @NonNull public static ListItemPodcastMyDownloadedUnorganisedPodcastFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ListItemPodcastMyDownloadedUnorganisedPodcastFeedBinding>inflateInternal(inflater, R.layout.list_item_podcast_my_downloaded_unorganised_podcast_feed, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull public static ListItemPodcastMyDownloadedUnorganisedPodcastFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull public static ListItemPodcastMyDownloadedUnorganisedPodcastFeedBinding bind(@NonNull View view) {
    return (ListItemPodcastMyDownloadedUnorganisedPodcastFeedBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_podcast_my_downloaded_unorganised_podcast_feed);
  }
}
