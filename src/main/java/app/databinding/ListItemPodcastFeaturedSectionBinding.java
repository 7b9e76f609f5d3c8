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
 * Binds the list_item_podcast_featured_section layout (one highlight); container is the age overlay.
 */
public class ListItemPodcastFeaturedSectionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivFeaturedPodcast;
  @NonNull
  public final android.widget.FrameLayout container;
  @Nullable
  private my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastHighlight mHighlight;
  private long mDirtyFlags = -1L;

  public ListItemPodcastFeaturedSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.ivFeaturedPodcast = root.findViewById(R.id.iv_featured_podcast);
    this.container = root.findViewById(R.id.container);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setHighlight(@Nullable my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastHighlight highlight) {
    this.mHighlight = highlight;
    invalidateAll();
  }

  @Nullable
  public my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastHighlight getHighlight() {
    return mHighlight;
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

  @NonNull
  public static ListItemPodcastFeaturedSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ListItemPodcastFeaturedSectionBinding>inflateInternal(inflater, R.layout.list_item_podcast_featured_section, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPodcastFeaturedSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ListItemPodcastFeaturedSectionBinding>inflateInternal(inflater, R.layout.list_item_podcast_featured_section, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPodcastFeaturedSectionBinding bind(@NonNull View view) {
    return (ListItemPodcastFeaturedSectionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_podcast_featured_section);
  }
}
