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
 * Binds the fragment_podcast_details layout: the show's header (title, cover, description, follow, share, sort and filter) above its episode list.
 */
public class DetailFragmentBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivPodcastDetailsBack;

  @NonNull
  public final android.widget.TextView tvPodcastDetailsTitle;

  @NonNull
  public final android.widget.ImageView ivPodcastDetailsCover;

  @NonNull
  public final android.widget.TextView tvPodcastDetailsDescription;

  @NonNull
  public final android.widget.Button btnPodcastDetailsFollow;

  @NonNull
  public final android.widget.ImageView ivPodcastDetailsShare;

  @NonNull
  public final android.widget.ImageView ivPodcastDetailsSortFilter;

  @NonNull
  public final android.widget.ProgressBar pbPodcastDetailsLoading;

  @NonNull
  public final android.widget.TextView tvPodcastDetailsMessage;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPodcastDetailsEpisodes;

  @Nullable
  protected my.com.fendavel.radiox.core.models.PodcastModel mPodcast;

  private long mDirtyFlags = -1L;

  public DetailFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
  }

  private DetailFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.ivPodcastDetailsBack = (android.widget.ImageView) bindings[1];
    this.ivPodcastDetailsBack.setTag(null);
    this.tvPodcastDetailsTitle = (android.widget.TextView) bindings[2];
    this.tvPodcastDetailsTitle.setTag(null);
    this.ivPodcastDetailsCover = (android.widget.ImageView) bindings[3];
    this.ivPodcastDetailsCover.setTag(null);
    this.tvPodcastDetailsDescription = (android.widget.TextView) bindings[4];
    this.tvPodcastDetailsDescription.setTag(null);
    this.btnPodcastDetailsFollow = (android.widget.Button) bindings[5];
    this.btnPodcastDetailsFollow.setTag(null);
    this.ivPodcastDetailsShare = (android.widget.ImageView) bindings[6];
    this.ivPodcastDetailsShare.setTag(null);
    this.ivPodcastDetailsSortFilter = (android.widget.ImageView) bindings[7];
    this.ivPodcastDetailsSortFilter.setTag(null);
    this.pbPodcastDetailsLoading = (android.widget.ProgressBar) bindings[8];
    this.pbPodcastDetailsLoading.setTag(null);
    this.tvPodcastDetailsMessage = (android.widget.TextView) bindings[9];
    this.tvPodcastDetailsMessage.setTag(null);
    this.rvPodcastDetailsEpisodes = (androidx.recyclerview.widget.RecyclerView) bindings[10];
    this.rvPodcastDetailsEpisodes.setTag(null);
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

  public void setPodcast(@Nullable my.com.fendavel.radiox.core.models.PodcastModel podcast) {
    this.mPodcast = podcast;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public my.com.fendavel.radiox.core.models.PodcastModel getPodcast() {
    return mPodcast;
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
    my.com.fendavel.radiox.core.models.PodcastModel podcast = mPodcast;
    this.tvPodcastDetailsTitle.setText(podcast != null ? podcast.getTitle() : null);
    this.tvPodcastDetailsDescription.setText(podcast != null ? podcast.getDescription() : null);
    // The follow button names the state the podcast is in.
    this.btnPodcastDetailsFollow.setText(podcast != null && podcast.getFollowing() ? R.string.podcast_details_following : R.string.podcast_details_follow);
  }

  @NonNull
  public static DetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DetailFragmentBinding>inflateInternal(inflater, R.layout.fragment_podcast_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailFragmentBinding bind(@NonNull View view) {
    return (DetailFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_podcast_details);
  }
}
