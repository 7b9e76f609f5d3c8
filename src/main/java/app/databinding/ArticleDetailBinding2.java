package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the fragment_radio_player layout: lyricsVisible shows the lyrics, castVisible the cast
 * button.
 */
public class ArticleDetailBinding2 extends ArticleDetailBindingBase {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;
  @Nullable
  private Boolean mLyricsVisible;
  @Nullable
  private Boolean mCastVisible;

  public ArticleDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ArticleDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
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
  public void setLyricsVisible(@Nullable Boolean lyricsVisible) {
    mLyricsVisible = lyricsVisible;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setCastVisible(@Nullable Boolean castVisible) {
    mCastVisible = castVisible;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x5L) != 0) {
      tvLyrics.setVisibility(safeUnbox(mLyricsVisible) ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      ivPlayerCastButton.setVisibility(safeUnbox(mCastVisible) ? View.VISIBLE : View.GONE);
    }
  }
}
