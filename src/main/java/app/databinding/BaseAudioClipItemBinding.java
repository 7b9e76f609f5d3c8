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
 * Binds the list_item_podcast_my_downloaded_episode_create layout: one downloaded episode offered for a new folder, with its title, info and the button that picks or drops it.
 */
public class BaseAudioClipItemBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.LinearLayout rootLayout;

  @NonNull
  public final android.widget.TextView titleTextView;

  @NonNull
  public final android.widget.TextView infoTextView;

  @NonNull
  public final android.widget.ImageView removeButton;

  @Nullable
  protected my.com.fendavel.radiox.core.models.AudioClipModel mAudioClip;

  @Nullable
  protected Boolean mIsDownloaded;

  private long mDirtyFlags = -1L;

  public BaseAudioClipItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private BaseAudioClipItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (android.widget.LinearLayout) bindings[1];
    this.rootLayout.setTag(null);
    this.titleTextView = (android.widget.TextView) bindings[2];
    this.titleTextView.setTag(null);
    this.infoTextView = (android.widget.TextView) bindings[3];
    this.infoTextView.setTag(null);
    this.removeButton = (android.widget.ImageView) bindings[4];
    this.removeButton.setTag(null);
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

  public void setAudioClip(@Nullable my.com.fendavel.radiox.core.models.AudioClipModel audioClip) {
    this.mAudioClip = audioClip;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public my.com.fendavel.radiox.core.models.AudioClipModel getAudioClip() {
    return mAudioClip;
  }

  public void setIsDownloaded(@Nullable Boolean isDownloaded) {
    this.mIsDownloaded = isDownloaded;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public Boolean getIsDownloaded() {
    return mIsDownloaded;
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
    my.com.fendavel.radiox.core.models.AudioClipModel audioClip = mAudioClip;
    this.titleTextView.setText(audioClip != null ? audioClip.getDisplayTitle() : null);
    // The button marks whether the episode is in the folder being made.
    this.removeButton.setSelected(Boolean.TRUE.equals(mIsDownloaded));
  }

  @NonNull
  public static BaseAudioClipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BaseAudioClipItemBinding>inflateInternal(inflater, R.layout.list_item_podcast_my_downloaded_episode_create, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseAudioClipItemBinding bind(@NonNull View view) {
    return (BaseAudioClipItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_podcast_my_downloaded_episode_create);
  }
}
