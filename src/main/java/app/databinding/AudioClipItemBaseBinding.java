package app.databinding;

import android.view.View;
import androidx.databinding.adapters.TextViewBindingAdapter;
import my.com.fendavel.radiox.core.models.AudioClipModel;
import my.com.fendavel.radiox.core.models.DownloadItemStatus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of the layout that AudioClipItemBinding4 binds.
 */
public abstract class AudioClipItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.card.MaterialCardView cardView;
  @NonNull
  public final com.google.android.material.progressindicator.CircularProgressIndicator downloadProgress;
  @NonNull
  public final android.widget.FrameLayout downloadLayout;
  @NonNull
  public final android.widget.FrameLayout nonLatestLayout;
  @NonNull
  public final android.widget.FrameLayout downloadingLayout;
  @NonNull
  public final android.widget.ImageView downloadImage;
  @NonNull
  public final android.widget.ImageView audioClipItemImageView384;
  @NonNull
  public final android.widget.ImageView thumbnailImage;
  @NonNull
  public final android.widget.ImageView playingImage;
  @NonNull
  public final android.widget.ImageView idleImage;
  @NonNull
  public final android.widget.ImageView selectedIdleImage;
  @NonNull
  public final android.widget.ImageView audioClipItemImageView3df;
  @NonNull
  public final android.widget.LinearLayout audioClipItemLinearLayout480;
  @NonNull
  public final android.widget.LinearLayout infoLayout;
  @NonNull
  public final com.google.android.material.progressindicator.LinearProgressIndicator audioClipItemLinearProgressIndicator576;
  @NonNull
  public final android.widget.ProgressBar bufferingProgress;
  @NonNull
  public final android.widget.RelativeLayout audioClipItemRelativeLayout61e;
  @NonNull
  public final android.widget.TextView audioClipItemTextView872;
  @NonNull
  public final android.widget.TextView titleText6;
  @NonNull
  public final android.widget.TextView programmeNameText;
  @NonNull
  public final android.widget.TextView titleText;

  @Bindable
  protected AudioClipModel mAudioClip;

  @Bindable
  protected java.lang.String mSubtitle;

  @Bindable
  protected java.lang.Integer mProgress;

  @Bindable
  protected DownloadItemStatus mDownloadStatus;

  protected AudioClipItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.card.MaterialCardView cardView,
      com.google.android.material.progressindicator.CircularProgressIndicator downloadProgress,
      android.widget.FrameLayout downloadLayout,
      android.widget.FrameLayout nonLatestLayout,
      android.widget.FrameLayout downloadingLayout,
      android.widget.ImageView downloadImage,
      android.widget.ImageView audioClipItemImageView384,
      android.widget.ImageView thumbnailImage,
      android.widget.ImageView playingImage,
      android.widget.ImageView idleImage,
      android.widget.ImageView selectedIdleImage,
      android.widget.ImageView audioClipItemImageView3df,
      android.widget.LinearLayout audioClipItemLinearLayout480,
      android.widget.LinearLayout infoLayout,
      com.google.android.material.progressindicator.LinearProgressIndicator audioClipItemLinearProgressIndicator576,
      android.widget.ProgressBar bufferingProgress,
      android.widget.RelativeLayout audioClipItemRelativeLayout61e,
      android.widget.TextView audioClipItemTextView872,
      android.widget.TextView titleText6,
      android.widget.TextView programmeNameText,
      android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.downloadProgress = downloadProgress;
    this.downloadLayout = downloadLayout;
    this.nonLatestLayout = nonLatestLayout;
    this.downloadingLayout = downloadingLayout;
    this.downloadImage = downloadImage;
    this.audioClipItemImageView384 = audioClipItemImageView384;
    this.thumbnailImage = thumbnailImage;
    this.playingImage = playingImage;
    this.idleImage = idleImage;
    this.selectedIdleImage = selectedIdleImage;
    this.audioClipItemImageView3df = audioClipItemImageView3df;
    this.audioClipItemLinearLayout480 = audioClipItemLinearLayout480;
    this.infoLayout = infoLayout;
    this.audioClipItemLinearProgressIndicator576 = audioClipItemLinearProgressIndicator576;
    this.bufferingProgress = bufferingProgress;
    this.audioClipItemRelativeLayout61e = audioClipItemRelativeLayout61e;
    this.audioClipItemTextView872 = audioClipItemTextView872;
    this.titleText6 = titleText6;
    this.programmeNameText = programmeNameText;
    this.titleText = titleText;
  }

  public abstract void setAudioClip(@Nullable AudioClipModel audioClip);

  @Nullable
  public AudioClipModel getAudioClip() {
    return mAudioClip;
  }

  public abstract void setSubtitle(@Nullable java.lang.String subtitle);

  @Nullable
  public java.lang.String getSubtitle() {
    return mSubtitle;
  }

  public abstract void setProgress(@Nullable java.lang.Integer progress);

  @Nullable
  public java.lang.Integer getProgress() {
    return mProgress;
  }

  public abstract void setDownloadStatus(@Nullable DownloadItemStatus downloadStatus);

  @Nullable
  public DownloadItemStatus getDownloadStatus() {
    return mDownloadStatus;
  }
}
