package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import my.com.fendavel.radiox.core.models.AudioClipModel;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import my.com.fendavel.radiox.R;

/**
 * Row of the podcast episode search results (list_item_search_podcast): cover, age overlay, title and info line; the title
 * comes from the clip it sets, the adapter fills the other views.
 */
public class AudioClipItemBindingBase extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_podcast_search_item_cover_thumb, 1);
    sViewsWithIds.put(R.id.overlay_frame, 2);
    sViewsWithIds.put(R.id.tv_podcast_search_item_info, 3);
    sViewsWithIds.put(R.id.tv_podcast_search_item_title, 4);
  }

  @NonNull
  public final RelativeLayout itemRoot;

  @NonNull
  public final ImageView coverThumb;

  @NonNull
  public final FrameLayout ageFrame;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView titleText;

  @Nullable
  private AudioClipModel mClip;

  private long mDirtyFlags = -1L;

  public AudioClipItemBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private AudioClipItemBindingBase(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.itemRoot = (RelativeLayout) bindings[0];
    this.coverThumb = (ImageView) bindings[1];
    this.ageFrame = (FrameLayout) bindings[2];
    this.infoText = (TextView) bindings[3];
    this.titleText = (TextView) bindings[4];
    this.itemRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setClip(@Nullable AudioClipModel clip) {
    this.mClip = clip;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public AudioClipModel getClip() {
    return mClip;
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
    AudioClipModel clip;
    synchronized (this) {
      mDirtyFlags = 0;
      clip = mClip;
    }
    if (clip != null) {
      titleText.setText(clip.getDisplayTitle());
    }
  }
}
