/*
 * Keeps an audio clip list row in step with four bound inputs: the clip model, a subtitle string,
 * a download progress value and a download status. Each setter stores its value, sets its own
 * dirty bit under the object lock and asks for a rebind. invalidateAll sets a bit that every check
 * counts as a change. executeBindings later takes and clears those bits in one locked step,
 * derives visibility flags from the inputs, and updates only the views fed by inputs that changed.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapters.BindingAdapters;

import my.com.fendavel.radiox.core.models.AudioClipModel;
import my.com.fendavel.radiox.core.models.DownloadItemStatus;

public class AudioClipItemBinding4 extends AudioClipItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views needed only as field references are found by id and put in slots 13 to 20 of the
        // 21-slot array that mapBindings fills. Slots 0 to 12 are the tagged views whose tags the
        // constructor clears below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.audio_clip_item_relative_layout_61e, 13);
        sViewsWithIds.put(R.id.audio_clip_item_text_view_872, 14);
        sViewsWithIds.put(R.id.info_layout, 15);
        sViewsWithIds.put(R.id.title_text_6, 16);
        sViewsWithIds.put(R.id.audio_clip_item_linear_progress_indicator_576, 17);
        sViewsWithIds.put(R.id.audio_clip_item_linear_layout_480, 18);
        sViewsWithIds.put(R.id.audio_clip_item_image_view_3df, 19);
        sViewsWithIds.put(R.id.audio_clip_item_image_view_384, 20);
    }

    public AudioClipItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views by slot; the private
        // constructor then casts each slot to its type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private AudioClipItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is passed by position, so the cast order must match the base constructor's
        // parameter order. The 0 is the count of observed local fields, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[12]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[17]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The tags were needed only by mapBindings to place views in slots, so they are cleared
        // once mapping is done.
        this.cardView.setTag(null);
        this.downloadProgress.setTag(null);
        this.downloadLayout.setTag(null);
        this.nonLatestLayout.setTag(null);
        this.downloadingLayout.setTag(null);
        this.downloadImage.setTag(null);
        this.thumbnailImage.setTag(null);
        this.playingImage.setTag(null);
        this.idleImage.setTag(null);
        this.selectedIdleImage.setTag(null);
        this.bufferingProgress.setTag(null);
        this.programmeNameText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets every bound view, even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the catch-all bit: every mask tested in executeBindings (0x11, 0x12,
                // 0x14, 0x18) contains it, so all four input groups are recomputed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or invalidateAll ran since the last executeBindings,
            // which is the only place the bits are cleared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a value by numeric id to its typed setter; an id not listed here returns false
        // and leaves all state unchanged. A value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (59 == variableId) {
            setAudioClip((AudioClipModel) variable);
        }
        else if (4 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (8 == variableId) {
            setProgress((java.lang.Integer) variable);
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
    public void setAudioClip(@Nullable AudioClipModel AudioClip) {
        // The field is written before the dirty bit, so executeBindings, which reads fields after
        // taking the bits, sees the new value.
        this.mAudioClip = AudioClip;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setProgress(@Nullable java.lang.Integer Progress) {
        // A null Integer is accepted here; executeBindings turns it into 0 with safeUnbox.
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setDownloadStatus(@Nullable DownloadItemStatus DownloadStatus) {
        // Null is a valid status: executeBindings treats it like FAILED when deciding whether to
        // show the download icon.
        this.mDownloadStatus = DownloadStatus;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is no change
        // callback to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a setter that runs after this
            // point sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Inputs are copied to locals once, so every derived value below comes from the same
        // snapshot.
        AudioClipModel audioClip = mAudioClip;
        java.lang.String subtitle = mSubtitle;
        java.lang.Integer progress = mProgress;
        DownloadItemStatus downloadStatus = mDownloadStatus;
        java.lang.String programmeName = null;
        java.lang.String displayTitle = null;
        boolean audioClipBuffering = false;
        boolean audioClipPlaying = false;
        boolean audioClipSelected = false;
        boolean audioClipNotFromLatest = false;
        boolean audioClipNotPlaying = false;

        // Mask 0x11 is clip or invalidate-all. This block also sets bits above 0x10, in the local
        // copy only, to record which way each flag went: 0x40 playing, 0x20 not playing, 0x10000
        // selected, 0x8000 not selected, 0x400 not playing, 0x200 playing. Later steps test these
        // bits to decide whether a derived value is needed. A null clip leaves every flag false,
        // so it counts as not playing and not selected.
        if ((dirtyFlags & 0x11L) != 0) {
            boolean audioClipFromLatest = false;
            if (audioClip != null) {
                audioClipBuffering = audioClip.getBuffering();
                programmeName = audioClip.getProgrammeName();
                displayTitle = audioClip.getDisplayTitle();
                audioClipFromLatest = audioClip.getFromLatest();
                audioClipPlaying = audioClip.getPlaying();
                audioClipSelected = audioClip.getSelected();
            }
            if (audioClipPlaying) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
            if (audioClipSelected) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
            audioClipNotFromLatest = !audioClipFromLatest;
            audioClipNotPlaying = !audioClipPlaying;
            if (audioClipNotPlaying) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        int progressUnbox = 0;
        if ((dirtyFlags & 0x14L) != 0) {
            // safeUnbox turns a null progress into 0, so the progress bar is reset instead of the
            // unboxing failing.
            progressUnbox = ViewDataBinding.safeUnbox(progress);
        }
        boolean downloadStatusNotDownloaded = false;
        boolean downloadStatusNull = false;
        boolean downloadStatusDownloading = false;
        // Mask 0x18 is status or invalidate-all. Bits 0x100 and 0x80 record a null versus a
        // non-null status; bits 0x4000 and 0x2000 record DOWNLOADING versus any other status.
        if ((dirtyFlags & 0x18L) != 0) {
            // A null status is not DOWNLOADED, so the download layout is shown for it.
            downloadStatusNotDownloaded = downloadStatus != DownloadItemStatus.DOWNLOADED;
            downloadStatusNull = downloadStatus == null;
            downloadStatusDownloading = downloadStatus == DownloadItemStatus.DOWNLOADING;
            if (downloadStatusNull) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            if (downloadStatusDownloading) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
        }
        boolean audioClipNotBuffering = false;
        // 0x10440 is selected, not playing or playing. Whenever the clip block ran, one of 0x40
        // and 0x400 is set, so the inverse of buffering is ready whenever the next block needs it.
        if ((dirtyFlags & 0x10440L) != 0) {
            audioClipNotBuffering = !audioClipBuffering;
        }
        // Start as the plain status checks; widened below to downloading and to a missing status.
        boolean downloadingOrQueued = (dirtyFlags & 0x2000L) != 0 && downloadStatus == DownloadItemStatus.QUEUED;
        boolean failedOrNull = (dirtyFlags & 0x80L) != 0 && downloadStatus == DownloadItemStatus.FAILED;
        boolean playingNotBuffering = false;
        boolean notPlayingNotBuffering = false;
        boolean selectedNotBuffering = false;
        if ((dirtyFlags & 0x11L) != 0) {
            // Each ternary yields false when its gate is off. For example, playing true with
            // buffering true hides the playing image and leaves only the buffering indicator
            // visible.
            playingNotBuffering = audioClipPlaying ? audioClipNotBuffering : false;
            notPlayingNotBuffering = audioClipNotPlaying ? audioClipNotBuffering : false;
            selectedNotBuffering = audioClipSelected ? audioClipNotBuffering : false;
            if (selectedNotBuffering) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
        // Here the two flags are widened: a null status makes failedOrNull true and DOWNLOADING
        // makes downloadingOrQueued true. For QUEUED, 0x2000 is already set, so
        // downloadingOrQueued is true from the start and the downloading layout shows.
        if ((dirtyFlags & 0x18L) != 0) {
            if (downloadStatusNull) {
                    failedOrNull = true;
            }
            if (downloadStatusDownloading) {
                    downloadingOrQueued = true;
            }
            if (failedOrNull) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }
        }
        else {
            downloadingOrQueued = false;
            failedOrNull = false;
        }
        // The download icon shows for NONE, FAILED or a null status. Tracing null: 0x80 is not
        // set, so failedOrNull starts false and becomes true above. That sets 0x40000 instead of
        // 0x20000, so noneFailedOrNull starts false and is then set true below.
        boolean noneFailedOrNull = (dirtyFlags & 0x20000L) != 0 && downloadStatus == DownloadItemStatus.NONE;
        // The selected idle image needs selected, not buffering and not playing all at once.
        boolean selectedIdle = (dirtyFlags & 0x11L) != 0 && selectedNotBuffering && audioClipNotPlaying;
        if ((dirtyFlags & 0x18L) != 0) {
            if (failedOrNull) {
                    noneFailedOrNull = true;
            }
        }
        else {
            noneFailedOrNull = false;
        }

        // Each view group is written only when its inputs' bits are set, so a progress change
        // alone never rewrites the texts or the visibilities.
        if ((dirtyFlags & 0x14L) != 0) {
            downloadProgress.setProgress(progressUnbox);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.visible(downloadLayout, downloadStatusNotDownloaded);
            BindingAdapters.visible(downloadingLayout, downloadingOrQueued);
            BindingAdapters.visible(downloadImage, noneFailedOrNull);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            BindingAdapters.visible(nonLatestLayout, audioClipNotFromLatest);
            BindingAdapters.visible(playingImage, playingNotBuffering);
            BindingAdapters.visible(idleImage, notPlayingNotBuffering);
            BindingAdapters.visible(selectedIdleImage, selectedIdle);
            BindingAdapters.visible(bufferingProgress, audioClipBuffering);
            TextViewBindingAdapter.setText(programmeNameText, programmeName);
            TextViewBindingAdapter.setText(titleText, displayTitle);
        }
        // Mask 0x12 is subtitle or invalidate-all; the subtitle string is the value loadImageUri
        // gets for the thumbnail.
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.loadImageUri(thumbnailImage, subtitle);
        }
    }
    // dirty flag: 0x1 audio clip, 0x2 subtitle, 0x4 progress, 0x8 download status, 0x10 all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
