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
 * Binds the list_item_podcast_trending layout (one trending episode card); the card's title follows the audioClip variable.
 */
public class ListItemPodcastTrendingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llPodcastTrendingRoot;
  @NonNull
  public final android.widget.ImageView ivPodcastTrendingPreview;
  @NonNull
  public final android.widget.FrameLayout overlayLayout;
  @NonNull
  public final android.widget.ImageView playIcon;
  @NonNull
  public final android.widget.ImageView pauseIcon;
  @NonNull
  public final android.widget.ImageView closeIcon;
  @NonNull
  public final android.widget.ProgressBar progressBar;
  @NonNull
  public final android.widget.TextView tvPodcastTrendingTitle;
  @NonNull
  public final android.widget.TextView titleText;
  @Nullable
  private my.com.fendavel.radiox.core.models.AudioClipModel mAudioClip;
  private long mDirtyFlags = -1L;

  public ListItemPodcastTrendingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.llPodcastTrendingRoot = root.findViewById(R.id.ll_podcast_trending_root);
    this.ivPodcastTrendingPreview = root.findViewById(R.id.iv_podcast_trending_preview);
    this.overlayLayout = root.findViewById(R.id.overlay_layout);
    this.playIcon = root.findViewById(R.id.play_icon);
    this.pauseIcon = root.findViewById(R.id.pause_icon);
    this.closeIcon = root.findViewById(R.id.close_icon);
    this.progressBar = root.findViewById(R.id.progress_bar);
    this.tvPodcastTrendingTitle = root.findViewById(R.id.tv_podcast_trending_title);
    this.titleText = root.findViewById(R.id.title_text);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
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
      tvPodcastTrendingTitle.setText(mAudioClip.getDisplayTitle());
    }
  }

  @NonNull
  public static ListItemPodcastTrendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemPodcastTrendingBinding>inflateInternal(inflater, R.layout.list_item_podcast_trending, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPodcastTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemPodcastTrendingBinding>inflateInternal(inflater, R.layout.list_item_podcast_trending, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPodcastTrendingBinding bind(@NonNull View view) {
    return (ListItemPodcastTrendingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_podcast_trending);
  }
}
