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
 * Binds the list_item_podcast_continue_listen layout (one episode to continue); the title follows the audioClip variable.
 */
public class ListItemPodcastContinueListenBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llPodcastContinueListenRoot;
  @NonNull
  public final android.widget.ImageView ivPodcastContinueListenPreview;
  @NonNull
  public final android.widget.TextView tvPodcastContinueListenTitle;
  @NonNull
  public final android.widget.ProgressBar progress;
  @Nullable
  private my.com.fendavel.radiox.core.models.AudioClipModel mAudioClip;
  private long mDirtyFlags = -1L;

  public ListItemPodcastContinueListenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.llPodcastContinueListenRoot = root.findViewById(R.id.ll_podcast_continue_listen_root);
    this.ivPodcastContinueListenPreview = root.findViewById(R.id.iv_podcast_continue_listen_preview);
    this.tvPodcastContinueListenTitle = root.findViewById(R.id.tv_podcast_continue_listen_title);
    this.progress = root.findViewById(R.id.progress);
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
      tvPodcastContinueListenTitle.setText(mAudioClip.getDisplayTitle());
    } else {
      tvPodcastContinueListenTitle.setText(null);
    }
  }

  @NonNull
  public static ListItemPodcastContinueListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemPodcastContinueListenBinding>inflateInternal(inflater, R.layout.list_item_podcast_continue_listen, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPodcastContinueListenBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemPodcastContinueListenBinding>inflateInternal(inflater, R.layout.list_item_podcast_continue_listen, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPodcastContinueListenBinding bind(@NonNull View view) {
    return (ListItemPodcastContinueListenBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_podcast_continue_listen);
  }
}
