/*
 * Binds a PodcastModel to a list row that shows the title, category, episode count, an episodes
 * label and a follow icon. Views with binding expressions come from numbered slots of a ten-slot
 * array, and views without them are mapped by id through viewIdMap. setPodcast stores the model
 * and sets dirty bit 0x1, while invalidateAll sets bit 0x2. executeBindings copies and clears the
 * bits under the lock. It updates the podcast-driven views when either bit is set, and the
 * episodes label only when bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.radiox.R;

public class PodcastItemBinding4 extends PodcastBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * mapBindings uses this map to place views that have no binding expression into slots 6 to 9 by
   * id; the constructor then casts those slots to the image, separator, ad container and info
   * layout.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.imagesSeparator, 6);
    viewIdMap.put(R.id.podcastImage, 7);
    viewIdMap.put(R.id.nativeAdContainer, 8);
    viewIdMap.put(R.id.infoLayout, 9);
  }

  /**
   * Bit 0x1 marks a new podcast and 0x2 a full refresh; the initial value of -1 lasts only until
   * invalidateAll in the constructor sets it to 0x2.
   */
  private long dirtyFlags = -1L;

  public PodcastItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIdMap));
  }

  private PodcastItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Clearing the tags that located these views during mapBindings leaves them free for other
    // use; setRootTag then tags the root so the binding can be retrieved from the view.
    this.followImage.setTag(null);
    this.podcastLayout.setTag(null);
    this.episodeCountText.setTag(null);
    this.episodeLabelText.setTag(null);
    this.categoryText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 59 is the only one accepted; its value is cast to PodcastModel, so passing
    // another type under that id throws ClassCastException.
    if (59 == variableId) {
      setPodcast((my.com.fendavel.radiox.core.models.PodcastModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPodcast(@Nullable my.com.fendavel.radiox.core.models.PodcastModel podcast) {
    this.podcast = podcast;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(59);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // These defaults stand when the podcast is null: the count text becomes Integer.toString(0),
    // which is "0", the title and category become null, and following stays false, so the unfollow
    // icon is chosen.
    int podcastTotalEpisodes = 0;
    java.lang.String podcastTitle = null;
    java.lang.String podcastCategory = null;
    my.com.fendavel.radiox.core.models.PodcastModel podcast = this.podcast;
    java.lang.String jArgJavaLangStringIntegerToStringPodcastTotalEpisodes = null;
    boolean podcastFollowing = false;
    android.graphics.drawable.Drawable podcastFollowingImageViewAndroidAppCompatResourcesGetDrawableImageViewContextR_drawable_intermediate_followImageViewAndroidAppCompatResourcesGetDrawableImageViewContextR_drawable_intermediate_unfollow = null;

    if ((dirtyFlags & 0x3L) != 0) {
      if (podcast != null) {
        // read podcast.totalEpisodes
        podcastTotalEpisodes = podcast.getTotalEpisodes();
        // read podcast.title
        podcastTitle = podcast.getTitle();
        // read podcast.category
        podcastCategory = podcast.getCategory();
        // read podcast.following
        podcastFollowing = podcast.getFollowing();
      }
      // read Integer.toString(podcast.totalEpisodes)
      jArgJavaLangStringIntegerToStringPodcastTotalEpisodes = java.lang.Integer.toString(podcastTotalEpisodes);
      if((dirtyFlags & 0x3L) != 0) {
        if(podcastFollowing) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }


        // pick the followed or not-followed icon
        podcastFollowingImageViewAndroidAppCompatResourcesGetDrawableImageViewContextR_drawable_intermediate_followImageViewAndroidAppCompatResourcesGetDrawableImageViewContextR_drawable_intermediate_unfollow = podcastFollowing ? androidx.appcompat.content.res.AppCompatResources.getDrawable(followImage.getContext(), R.drawable.ic_follow) : androidx.appcompat.content.res.AppCompatResources.getDrawable(followImage.getContext(), R.drawable.ic_unfollow);
    }
    // Either dirty bit reaches this block, so a full refresh or a new podcast rewrites the follow
    // icon and the three text fields together.
    if ((dirtyFlags & 0x3L) != 0) {
      app.adapters.BindingAdapters.setImageSrc(this.followImage, podcastFollowingImageViewAndroidAppCompatResourcesGetDrawableImageViewContextR_drawable_intermediate_followImageViewAndroidAppCompatResourcesGetDrawableImageViewContextR_drawable_intermediate_unfollow);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeCountText, jArgJavaLangStringIntegerToStringPodcastTotalEpisodes);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryText, podcastCategory);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, podcastTitle);
    }
    // Only a full refresh sets the label, so setPodcast alone never touches it; the text is a
    // single leading space followed by the episodes_label string resource.
    if ((dirtyFlags & 0x2L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeLabelText, " " + episodeLabelText.getResources().getString(R.string.episodes_label));
    }
  }
}
