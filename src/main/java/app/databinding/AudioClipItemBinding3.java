/*
 * Binds an AudioClipModel and a title string onto a clip row. The clip's playing, buffering,
 * selected, latest and new flags decide which buttons, frames and bars are shown. Its display
 * title fills a text view, and the title string is passed to an image loader for the play icon.
 * Each setter stores a value, sets a dirty bit (1 for the clip, 2 for the title, 4 for
 * invalidateAll) and requests a rebind. executeBindings later snapshots and clears those bits and
 * reapplies only the parts whose bits are set, and the instance lock guards the bit field so
 * setters and binding passes can interleave.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapters.BindingAdapters;
import my.com.fendavel.radiox.core.models.AudioClipModel;

public class AudioClipItemBinding3 extends AudioClipPlayerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding tags, which mapBindings must still place in the array;
     * they go to slots 14, 15 and 16.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.info_layout, 14);
        sViewsWithIds.put(R.id.controls_layout, 15);
        sViewsWithIds.put(R.id.title_text_6, 16);
    }

    /**
     * Starts with every bit set; the constructor's call to invalidateAll then replaces it with 4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView titleView;

    public AudioClipItemBinding3(@Nullable DataBindingComponent component, @NonNull View view) {
        // mapBindings fills a 17-slot array, indexes 0 to 16, from the tagged views and from
        // sViewsWithIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 17, sIncludes, sViewsWithIds));
    }

    private AudioClipItemBinding3(DataBindingComponent component, View view, Object[] bindings) {
        // The slot order must match the superclass constructor's parameter order; slot 13 is not
        // passed up but kept here as titleView.
        super(component, view, 0, (FrameLayout) bindings[1], (FrameLayout) bindings[7], (ImageView) bindings[6], (ImageView) bindings[2], (LinearLayout) bindings[15], (ImageView) bindings[10], (ImageView) bindings[4], (ImageView) bindings[8], (ImageView) bindings[3], (ImageView) bindings[9], (LinearLayout) bindings[14], (ProgressBar) bindings[11], (ProgressBar) bindings[5], (RelativeLayout) bindings[0], (TextView) bindings[16], (TextView) bindings[12]);
        // Clears the binding tags the layout placed on these views, now that each one is held in a
        // field.
        this.artworkFrame.setTag(null);
        this.progressFrame.setTag(null);
        this.artworkImage.setTag(null);
        this.playIcon.setTag(null);
        this.nextButton.setTag(null);
        this.previousButton.setTag(null);
        this.shareButton.setTag(null);
        this.favoriteButton.setTag(null);
        this.downloadButton.setTag(null);
        this.titleView = (TextView) bindings[13];
        this.titleView.setTag(null);
        this.loadingBar.setTag(null);
        this.seekBar.setTag(null);
        this.rootLayout.setTag(null);
        this.durationText.setTag(null);
        this.setRootTag(view);
        // Schedules the first full bind.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // change to react to.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 matches both the 5 mask and the 6 mask in executeBindings, so a full
            // invalidation redoes both the clip part and the title part.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These are the same ids that the setters pass to notifyPropertyChanged; any other id
        // returns false, telling the caller this layout has no such variable.
        if (59 == variableId) {
            this.setAudioClip((AudioClipModel) variable);
        } else if (4 == variableId) {
            this.setTitle((String) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String title) {
        // The field is written before the dirty bit, so the pass that sees bit 2 also reads the
        // new title.
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setAudioClip(@Nullable AudioClipModel audioClip) {
        this.audioClip = audioClip;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean downloadVisible = false;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing under the lock means a setter that runs during this pass leaves
            // its bit for the next pass instead of losing it.
            this.mDirtyFlags = 0L;
        }

        AudioClipModel audioClip = this.audioClip;
        boolean selectedFlag2 = false;
        boolean fromLatest2 = false;
        boolean checkPlaying2 = false;
        boolean newFlag2 = false;
        boolean selectedFlag = false;
        boolean bufferingFlag = false;
        String title2 = this.title;
        boolean completeFlag5 = false;
        boolean completeFlag = false;
        boolean completeFlag3 = false;
        boolean completeFlag2 = false;
        String title1 = null;
        boolean bufferingFlag2 = false;
        // Mask 5 is bit 1 (setAudioClip) or bit 4 (invalidateAll). With a null clip, every flag
        // stays false and title1 stays null.
        if ((dirtyFlags & 5L) != 0L) {
            if (audioClip != null) {
                title1 = audioClip.getDisplayTitle();
                bufferingFlag2 = audioClip.getBuffering();
                fromLatest2 = audioClip.getFromLatest();
                checkPlaying2 = audioClip.getPlaying();
                newFlag2 = audioClip.getNew();
                selectedFlag2 = audioClip.getSelected();
            }

            // Bits 8 to 1024 only record which branch was taken; of these, only 16, 64 and 256 are
            // read again, in the 336 check.
            if ((dirtyFlags & 5L) != 0L) {
                if (checkPlaying2) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            if ((dirtyFlags & 5L) != 0L) {
                if (selectedFlag2) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            completeFlag2 = !fromLatest2;
            completeFlag5 = !checkPlaying2;
            if ((dirtyFlags & 5L) != 0L) {
                if (completeFlag5) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
        }


        // 336 is 16 plus 64 plus 256. Whenever the clip part runs, either 16 (playing) or 256 (not
        // playing) has been set, so this check then always passes and completeFlag3 becomes
        // not-buffering.
        if ((dirtyFlags & 336L) != 0L) {
            completeFlag3 = !bufferingFlag2;
        }

        // After this block, selectedFlag means playing and not buffering, bufferingFlag means
        // selected and not buffering, and completeFlag means not playing and not buffering.
        if ((dirtyFlags & 5L) != 0L) {
            if (checkPlaying2) {
                selectedFlag = completeFlag3;
            }

            if (selectedFlag2) {
                bufferingFlag = completeFlag3;
            }

            if (completeFlag5) {
                completeFlag = completeFlag3;
            }

            if ((dirtyFlags & 5L) != 0L) {
                if (bufferingFlag) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
        }

        // downloadVisible means selected, not buffering and not playing. For example, a clip that
        // is selected, paused and not buffering gives true for share, favorite and download and
        // false for next and previous; once it is playing, next and previous become true and the
        // other three false.
        if ((dirtyFlags & 5L) != 0L) {
            if (bufferingFlag) {
                downloadVisible = completeFlag5;
            }
        }

        // With a null clip, this pass gives true only to progressFrame, shareButton and
        // favoriteButton, false to every other view, and null to durationText.
        if ((dirtyFlags & 5L) != 0L) {
            BindingAdapters.setVisible(this.artworkFrame, fromLatest2);
            BindingAdapters.setVisible(this.progressFrame, completeFlag2);
            BindingAdapters.setVisible(this.artworkImage, selectedFlag2);
            BindingAdapters.setVisible(this.nextButton, selectedFlag);
            BindingAdapters.setVisible(this.previousButton, selectedFlag);
            BindingAdapters.setVisible(this.shareButton, completeFlag);
            BindingAdapters.setVisible(this.favoriteButton, completeFlag);
            BindingAdapters.setVisible(this.downloadButton, downloadVisible);
            BindingAdapters.setVisible(this.titleView, newFlag2);
            BindingAdapters.setVisible(this.loadingBar, bufferingFlag2);
            BindingAdapters.setVisible(this.seekBar, bufferingFlag2);
            TextViewBindingAdapter.setText(this.durationText, title1);
        }

        // Mask 6 is bit 2 (setTitle) or bit 4, so a title change on its own reloads only the play
        // icon.
        if ((dirtyFlags & 6L) != 0L) {
            BindingAdapters.loadImageUri(this.playIcon, title2);
        }
    }
}
