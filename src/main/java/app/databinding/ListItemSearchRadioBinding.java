package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import my.com.fendavel.radiox.core.models.AudioClipModel;
import pl.droidsonroids.gif.GifImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import my.com.fendavel.radiox.R;

/**
 * Row of the radio search results (list_item_search_radio): station thumb, playing animation and age overlay; the adapter fills the views.
 */
public class ListItemSearchRadioBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_radio_station_thumb, 1);
    sViewsWithIds.put(R.id.iv_radio_search_playing, 2);
    sViewsWithIds.put(R.id.overlay_frame, 3);
  }

  @NonNull
  public final RelativeLayout rlArticleSearchItemRoot;

  @NonNull
  public final ImageView ivRadioStationThumb;

  @NonNull
  public final GifImageView animatedThumbnail;

  @NonNull
  public final FrameLayout overlayFrame;

  @Nullable
  private AudioClipModel mAudioClip;

  @Nullable
  private Boolean mIsPlaying;

  private long mDirtyFlags = -1L;

  public ListItemSearchRadioBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ListItemSearchRadioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rlArticleSearchItemRoot = (RelativeLayout) bindings[0];
    this.ivRadioStationThumb = (ImageView) bindings[1];
    this.animatedThumbnail = (GifImageView) bindings[2];
    this.overlayFrame = (FrameLayout) bindings[3];
    this.rlArticleSearchItemRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setAudioClip(@Nullable AudioClipModel audioClip) {
    this.mAudioClip = audioClip;
  }

  @Nullable
  public AudioClipModel getAudioClip() {
    return mAudioClip;
  }

  public void setIsPlaying(@Nullable Boolean isPlaying) {
    this.mIsPlaying = isPlaying;
  }

  @Nullable
  public Boolean getIsPlaying() {
    return mIsPlaying;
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
}
