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
 * Binding of the list_item_podcast_my_library_unorganised_podcast_feed layout: the views the code uses, found by id.
 */
public class ListItemPodcastMyLibraryUnorganisedPodcastFeedBinding extends ViewDataBinding {
  public final android.widget.LinearLayout llPodcastContinueListenRoot;
  public final android.widget.ImageView ivPodcastContinueListenPreview;
  public final android.widget.TextView tvPodcastContinueListenTitle;
  @Nullable protected my.com.fendavel.radiox.core.models.PodcastModel mPodcast;

  protected ListItemPodcastMyLibraryUnorganisedPodcastFeedBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    this.llPodcastContinueListenRoot = root.findViewById(R.id.ll_podcast_continue_listen_root);
    this.ivPodcastContinueListenPreview = root.findViewById(R.id.iv_podcast_continue_listen_preview);
    this.tvPodcastContinueListenTitle = root.findViewById(R.id.tv_podcast_continue_listen_title);
  }

  @Nullable public my.com.fendavel.radiox.core.models.PodcastModel getPodcast() { return mPodcast; }
  public void setPodcast(@Nullable my.com.fendavel.radiox.core.models.PodcastModel value) { mPodcast = value; if (value != null) { tvPodcastContinueListenTitle.setText(value.getTitle()); app.adapters.BindingAdapters.loadImageUri(ivPodcastContinueListenPreview, value.getCoverImageUrl()); } }

  public ListItemPodcastMyLibraryUnorganisedPodcastFeedBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this((Object) bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
  }

  @Override public void invalidateAll() { requestRebind(); }
  @Override public boolean hasPendingBindings() { return false; }
  @Override public boolean setVariable(int variableId, @Nullable Object variable) { return false; }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override protected void executeBindings() { }

  @NonNull public static ListItemPodcastMyLibraryUnorganisedPodcastFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ListItemPodcastMyLibraryUnorganisedPodcastFeedBinding>inflateInternal(inflater, R.layout.list_item_podcast_my_library_unorganised_podcast_feed, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull public static ListItemPodcastMyLibraryUnorganisedPodcastFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  @NonNull public static ListItemPodcastMyLibraryUnorganisedPodcastFeedBinding bind(@NonNull View view) {
    return (ListItemPodcastMyLibraryUnorganisedPodcastFeedBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_podcast_my_library_unorganised_podcast_feed);
  }
}
