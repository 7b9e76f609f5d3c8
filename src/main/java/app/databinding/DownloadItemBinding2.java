/*
 * Connects a download list row to four bound values: the media item, a show-progress flag, a
 * progress amount and a download status. Each setter stores its value, sets its bit in
 * mDirtyFlags, notifies observers and requests a rebind. executeBindings then clears the flags
 * under the lock and recomputes only the outputs whose inputs changed. The media drives the
 * artwork, title and artist text, the status drives which overlay, icon and layouts are visible,
 * and the flag and amount drive the progress indicator and its container.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.adapters.BindingAdapters;
import my.com.fendavel.android.shared.commons.views.FixedAspectRatioFrameLayout;
import my.com.fendavel.radiox.R;
import my.com.fendavel.radiox.core.models.DownloadItemStatus;
import my.com.fendavel.radiox.core.models.PlayableMedia;

public class DownloadItemBinding2 extends DownloadItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs found in the layout to slots 11 to 21 of the bindings array; the remaining
     * slots are filled from the layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.overlayFrame, 11);
        sViewsWithIds.put(R.id.container, 12);
        sViewsWithIds.put(R.id.optionsLayout, 13);
        sViewsWithIds.put(R.id.optionsIcon, 14);
        sViewsWithIds.put(R.id.moreLayout, 15);
        sViewsWithIds.put(R.id.queuedLayout, 16);
        sViewsWithIds.put(R.id.downloadLayout, 17);
        sViewsWithIds.put(R.id.controlsBottom, 18);
        sViewsWithIds.put(R.id.guideline3, 19);
        sViewsWithIds.put(R.id.playButton, 20);
        sViewsWithIds.put(R.id.deleteLayout, 21);
    }

    /**
     * Bits are 0x1 media, 0x2 show-progress, 0x4 progress, 0x8 status and 0x10 full rebind; higher
     * bits are only set on the local copy in executeBindings to record which branch each condition
     * took. The field starts at -1, but the constructor's invalidateAll replaces that with 0x10.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final ImageView mboundView6;

    public DownloadItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once into 22 slots, matching the highest slot index,
        // 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private DownloadItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the mapped views to the base class by slot; slot 11 is wrapped through
        // ToolbarBinding.bind when present and passed as null otherwise.
        super(bindingComponent, root, 0
            , (CircularProgressIndicator) bindings[8]
            , (FixedAspectRatioFrameLayout) bindings[18]
            , (FrameLayout) bindings[7]
            , (ImageView) bindings[1]
            , (ImageView) bindings[15]
            , (ImageView) bindings[20]
            , (bindings[11] != null) ? ToolbarBinding.bind((View) bindings[11]) : null
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[12]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[14]
            , (LinearLayout) bindings[13]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[21]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clears the tags that mapBindings read to locate these views.
        this.progressIndicator.setTag(null);
        this.overlayFrame.setTag(null);
        this.artworkImage.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.errorLayout.setTag(null);
        this.pauseLayout.setTag(null);
        this.downloadLayout.setTag(null);
        this.retryLayout.setTag(null);
        this.durationText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to refresh every bound view even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x10 is part of every mask tested in
                // executeBindings (0x11, 0x12, 0x14, 0x18), so any pending individual bits are
                // covered anyway.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An ID not listed returns false, so the caller knows this layout has no such variable; a
        // value of the wrong type throws ClassCastException.
        if (59 == variableId) {
            setPlayableMedia((PlayableMedia) variable);
        }
        else if (25 == variableId) {
            setShowProgress((Boolean) variable);
        }
        else if (8 == variableId) {
            setProgress((Integer) variable);
        }
        else if (9 == variableId) {
            setDownloadStatus((DownloadItemStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayableMedia(@Nullable PlayableMedia playableMedia) {
        this.playableMedia = playableMedia;
        synchronized(this) {
            // Synchronized on the same monitor as executeBindings, so a concurrent pass cannot
            // read and clear the flags in the middle of this update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setShowProgress(@Nullable Boolean showProgress) {
        this.showProgress = showProgress;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setProgress(@Nullable Integer progress) {
        this.mProgress = progress;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setDownloadStatus(@Nullable DownloadItemStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the setters' lock, so a change arriving during binding sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayableMedia playableMedia = this.playableMedia;
        Boolean showProgress = this.showProgress;
        Integer progress = this.mProgress;
        DownloadItemStatus downloadStatus = this.downloadStatus;
        String playableMediaDisplayArtistName = null;
        String playableMediaDisplaySongName = null;
        String coverArtUrl = null;
        boolean coverArtUrlIsEmpty = false;
        int showProgressVisibility = 0;
        int progressValue = 0;
        boolean notDownloading = false;
        boolean downloading = false;
        int notDownloadedVisibility = 0;
        int downloadedVisibility = 0;

        // Runs when the media changed or on a full rebind. A null media leaves the artist, song
        // and cover URL null, which TextUtils.isEmpty treats as empty.
        if ((dirtyFlags & 0x11L) != 0) {

                if (playableMedia != null) {
                    playableMediaDisplayArtistName = playableMedia.getDisplayArtistName();
                    playableMediaDisplaySongName = playableMedia.getDisplaySongName();
                    coverArtUrl = playableMedia.getCoverImageURL();
                }

                coverArtUrlIsEmpty = TextUtils.isEmpty(coverArtUrl);
                if(coverArtUrlIsEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {

                // safeUnbox turns a null Boolean into false, so an unset flag hides the progress
                // container.
                boolean showDownloadIndicator = ViewDataBinding.safeUnbox(showProgress);
                if(showDownloadIndicator) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }

                showProgressVisibility = showDownloadIndicator ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // A null progress unboxes to 0.
                progressValue = ViewDataBinding.safeUnbox(progress);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // A null status counts as neither DOWNLOADED nor DOWNLOADING, so both negated
                // values come out true.
                boolean notDownloaded = downloadStatus != DownloadItemStatus.DOWNLOADED;
                notDownloading = downloadStatus != DownloadItemStatus.DOWNLOADING;
                boolean downloaded = downloadStatus == DownloadItemStatus.DOWNLOADED;
                downloading = downloadStatus == DownloadItemStatus.DOWNLOADING;
                if(notDownloaded) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
                if(notDownloading) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                if(downloaded) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                if(downloading) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }

                notDownloadedVisibility = notDownloaded ? View.VISIBLE : View.GONE;
                downloadedVisibility = downloaded ? View.VISIBLE : View.GONE;
        }
        // Only evaluated when bit 0x40 records that the status is not DOWNLOADING; otherwise it
        // stays false, which is all the status icon check needs.
        boolean notQueued = (dirtyFlags & 0x40L) != 0 && downloadStatus != DownloadItemStatus.QUEUED;
        // Falls back to the media's own image when there is no cover image.
        String playableMediaImageURL = (dirtyFlags & 0x4000L) != 0 && playableMedia != null ? playableMedia.getImageURL() : null;
        // Likewise only evaluated when bit 0x80 records that the status is not DOWNLOADING; when
        // it is DOWNLOADING the progress frame is shown without it.
        boolean queued = (dirtyFlags & 0x80L) != 0 && downloadStatus == DownloadItemStatus.QUEUED;
        boolean progressFrameVisible = false;
        boolean statusIconVisible = false;
        // Example: QUEUED makes notDownloading and queued true but notQueued false, so the overlay
        // frame shows and the status icon hides. DOWNLOADED or null gives the reverse. DOWNLOADING
        // shows the frame and hides the icon.
        if ((dirtyFlags & 0x18L) != 0) {
                statusIconVisible = notDownloading ? notQueued : false;
                progressFrameVisible = downloading ? true : queued;
        }
        // A non-empty cover URL takes precedence over the fallback chosen above; the URL is only
        // read under this same mask below, so the null in the else branch is never loaded.
        if ((dirtyFlags & 0x11L) != 0) {
                if (!coverArtUrlIsEmpty) {
                        playableMediaImageURL = coverArtUrl;
                }
        }
        else {
                playableMediaImageURL = null;
        }
        if ((dirtyFlags & 0x14L) != 0) {
                this.progressIndicator.setProgress(progressValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                BindingAdapters.setVisible(this.overlayFrame, progressFrameVisible);
                BindingAdapters.setVisible(this.mboundView6, statusIconVisible);
                // downloadLayout shows for any status other than DOWNLOADED, including null, and
                // retryLayout only for DOWNLOADED, so exactly one of the two is visible.
                this.downloadLayout.setVisibility(notDownloadedVisibility);
                this.retryLayout.setVisibility(downloadedVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {
                BindingAdapters.loadImageUri(this.artworkImage, playableMediaImageURL);
                // durationText receives the display artist name.
                TextViewBindingAdapter.setText(this.durationText, playableMediaDisplayArtistName);
                TextViewBindingAdapter.setText(this.titleText, playableMediaDisplaySongName);
        }
        if ((dirtyFlags & 0x12L) != 0) {
                // Uses GONE rather than INVISIBLE, so when hidden the container takes no layout
                // space.
                this.mboundView4.setVisibility(showProgressVisibility);
        }
    }
}
