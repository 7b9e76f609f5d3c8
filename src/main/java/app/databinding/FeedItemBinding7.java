/*
 * Binds one home-feed list item from three variables: a FeedModel, a liked flag and an expanded
 * flag. Each setter stores its value, sets a bit in mDirtyFlags under this object's lock and
 * requests a rebind. executeBindings later snapshots and clears those bits and pushes only the
 * affected values into the views. Feed data fills the texts, station logo, video icon, like icon
 * and reminder styling. The expanded flag switches between expandedLayout and textLayout and swaps
 * the expand icon.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import app.adapters.BindingAdapters;
import my.com.fendavel.player.view.PlayerView;
import my.com.fendavel.radiox.R;
import my.com.fendavel.radiox.core.models.FeedModel;

public class FeedItemBinding7 extends ListItemHomeFeedBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static  {
    sIncludes = null;
    // Maps view ids to slots 15–25 of the 26-slot bindings array. Slots 0–14 are not listed here;
    // mapBindings locates those views by the layout's tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.videoFrameLayout, 15);
    sViewsWithIds.put(R.id.captionWebView, 16);
    sViewsWithIds.put(R.id.playerView, 17);
    sViewsWithIds.put(R.id.topView, 18);
    sViewsWithIds.put(R.id.progressBar, 19);
    sViewsWithIds.put(R.id.controllerImage, 20);
    sViewsWithIds.put(R.id.controllerLayout, 21);
    sViewsWithIds.put(R.id.webView, 22);
    sViewsWithIds.put(R.id.videoContainerLayout, 23);
    sViewsWithIds.put(R.id.nextImage, 24);
    sViewsWithIds.put(R.id.prevImage, 25);
  }
  // views
  @NonNull
  private final TextView reminderTextView;

  /**
   * mapBindings walks root and fills a 26-slot array (indices 0–25). The private constructor then
   * casts that array slot by slot into the superclass's view fields.
   */
  public FeedItemBinding7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private FeedItemBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observable fields watched, which is why onFieldChange never has a
    // field to report. Each cast must match the view type found in its slot, or a
    // ClassCastException is thrown.
    super(bindingComponent, root, 0
      , (FrameLayout) bindings[7]
      , (ImageView) bindings[24]
      , (ImageView) bindings[16]
      , (ImageView) bindings[11]
      , (ImageView) bindings[6]
      , (CircleImageView) bindings[1]
      , (ImageView) bindings[13]
      , (ImageView) bindings[25]
      , (ImageView) bindings[8]
      , (LinearLayout) bindings[21]
      , (LinearLayout) bindings[20]
      , (PlayerView) bindings[17]
      , (RelativeLayout) bindings[23]
      , (RelativeLayout) bindings[5]
      , (AspectRatioFrameLayout) bindings[15]
      , (RelativeLayout) bindings[12]
      , (RelativeLayout) bindings[0]
      , (FrameLayout) bindings[19]
      , (TextView) bindings[4]
      , (TextView) bindings[22]
      , (TextView) bindings[2]
      , (TextView) bindings[3]
      , (TextView) bindings[10]
      , (TextView) bindings[9]
      , (View) bindings[18]
      );
    // Clears the tags that mapBindings used to locate these views.
    this.expandedLayout.setTag(null);
    this.likeImageView.setTag(null);
    this.videoIconImageView.setTag(null);
    this.profileImageView.setTag(null);
    this.reminderImageView.setTag(null);
    this.expandIcon.setTag(null);
    this.reminderTextView = (TextView) bindings[14];
    this.reminderTextView.setTag(null);
    this.textLayout.setTag(null);
    this.slider.setTag(null);
    this.feedItemLayout.setTag(null);
    this.txtCaption.setTag(null);
    this.txtName.setTag(null);
    this.txtTime.setTag(null);
    this.txtTitle.setTag(null);
    this.txtTitle2.setTag(null);
    // setRootTag attaches this binding to the root. invalidateAll then marks everything dirty, so
    // the first executeBindings fills every view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (59 == variableId) {
      setFeed((FeedModel) variable);
    }
    else if (43 == variableId) {
      setLiked((Boolean) variable);
    }
    else if (51 == variableId) {
      setExpanded((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLiked(@Nullable Boolean Liked) {
    this.mLiked = Liked;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(43);
    super.requestRebind();
  }
  @Override
  public void setExpanded(@Nullable Boolean Expanded) {
    this.mExpanded = Expanded;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }
  @Override
  public void setFeed(@Nullable FeedModel Feed) {
    this.mFeed = Feed;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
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
    // Copies and zeroes mDirtyFlags under the lock before the variables are read. A setter that
    // runs during this pass therefore sets a fresh bit and causes another pass instead of being
    // lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    FeedModel feed = mFeed;
    Boolean liked = mLiked;
    Boolean expanded = mExpanded;
    // These defaults remain when a block is skipped or feed is null: null strings, false flags,
    // null drawables and color 0.
    String feedStationLogoUrl = null;
    String feedCaption = null;
    boolean feedHasVideo = false;
    Drawable feedReminderIcon = null;
    Drawable feedReminderBackground = null;
    int feedReminderTextColor = 0;
    Drawable feedLikeIcon = null;
    String feedCaptionDomain = null;
    String feedPublishTime = null;
    String feedCaptionTitle = null;
    String feedStationName = null;
    Drawable expandIconValue = null;
    boolean expandedVisible = false;
    boolean collapsedVisible = false;

    // The feed block runs for bit 0x1 (setFeed) or bit 0x8 (invalidateAll). Example: after setFeed
    // alone, dirtyFlags is 0x1. Then 0x1 & 0x9 = 0x1 runs this block, while 0x1 & 0xc = 0 skips
    // the expanded blocks.
    if ((dirtyFlags & 0x9L) != 0) {
        boolean feedReminded = false;
        boolean feedHasBeenLiked = false;
        // With a null feed every getter is skipped, so reminded and liked stay false. The off
        // reminder drawable, inactive background, inactive color and outline like icon are still
        // loaded below.
        if (feed != null) {
            feedStationLogoUrl = feed.getRadioStationLogoUrl();
            feedReminded = feed.isReminded();
            feedCaption = feed.getCaption();
            feedCaptionDomain = feed.getCaptionWebDomain();
            feedHasBeenLiked = feed.hasBeenLiked();
            feedPublishTime = feed.getRelativePublishTime();
            feedCaptionTitle = feed.getCaptionWebTitle();
            feedStationName = feed.getRadioStationName();
            feedHasVideo = feed.hasVideo();
        }
        if ((dirtyFlags & 0x9L) != 0) {
            if (feedReminded) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            if (feedHasBeenLiked) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        // Each drawable is resolved with the context of the view it will be applied to. The color
        // comes from getColorFromResource on reminderTextView.
        feedReminderIcon = AppCompatResources.getDrawable(this.reminderImageView.getContext(), feedReminded ? R.drawable.ic_reminder_on : R.drawable.ic_reminder_off);
        feedReminderBackground = AppCompatResources.getDrawable(this.slider.getContext(), feedReminded ? R.drawable.bg_reminder_active : R.drawable.bg_reminder_inactive);
        feedReminderTextColor = getColorFromResource(this.reminderTextView, feedReminded ? R.color.text_reminder_active : R.color.text_reminder_inactive);
        feedLikeIcon = feedHasBeenLiked ? AppCompatResources.getDrawable(this.likeImageView.getContext(), R.drawable.ic_like_filled)
                : AppCompatResources.getDrawable(this.likeImageView.getContext(), R.drawable.ic_like);
    }
    // 0xc is the expanded bit 0x4 plus the full-rebind bit 0x8.
    if ((dirtyFlags & 0xcL) != 0) {
        // safeUnbox turns a null Expanded into false. So before setExpanded is ever called, the
        // item shows the collapsed state with icon_expand.
        boolean expandedValue = ViewDataBinding.safeUnbox(expanded);
        if ((dirtyFlags & 0xcL) != 0) {
            if (expandedValue) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        expandIconValue = expandedValue ? AppCompatResources.getDrawable(this.expandIcon.getContext(), R.drawable.icon_collapse)
                : AppCompatResources.getDrawable(this.expandIcon.getContext(), R.drawable.icon_expand);
    }
    // Example: Expanded true gives expandedVisible true and collapsedVisible false. expandedLayout
    // is then shown, textLayout is hidden and the icon becomes icon_collapse.
    if ((dirtyFlags & 0xcL) != 0) {
        expandedVisible = ViewDataBinding.safeUnbox(expanded);
        collapsedVisible = !expandedVisible;
    }
    // Only views tied to the expanded flag are touched here; the feed views are handled in the
    // next block.
    if ((dirtyFlags & 0xcL) != 0) {
        BindingAdapters.setVisible(this.expandedLayout, expandedVisible);
        BindingAdapters.setVisible(this.textLayout, collapsedVisible);
    }
    // Applies every feed value at once. loadImageUri receives the logo URL, which is null when
    // feed is null.
    if ((dirtyFlags & 0x9L) != 0) {
        BindingAdapters.setImageSrc(this.likeImageView, feedLikeIcon);
        BindingAdapters.setVisible(this.videoIconImageView, feedHasVideo);
        BindingAdapters.loadImageUri(this.profileImageView, feedStationLogoUrl);
        BindingAdapters.setImageSrc(this.reminderImageView, feedReminderIcon);
        this.reminderTextView.setTextColor(feedReminderTextColor);
        ViewBindingAdapter.setBackground(this.slider, feedReminderBackground);
        TextViewBindingAdapter.setText(this.txtCaption, feedCaption);
        TextViewBindingAdapter.setText(this.txtName, feedStationName);
        TextViewBindingAdapter.setText(this.txtTime, feedPublishTime);
        TextViewBindingAdapter.setText(this.txtTitle, feedCaptionTitle);
        TextViewBindingAdapter.setText(this.txtTitle2, feedCaptionDomain);
    }
    // The expand icon is applied last, after the visibility switch above has run.
    if ((dirtyFlags & 0xcL) != 0) {
        BindingAdapters.setImageSrc(this.expandIcon, expandIconValue);
    }
  }
  // dirty flag: bit 0 feed, bit 1 liked, bit 2 expanded, bit 3 full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
