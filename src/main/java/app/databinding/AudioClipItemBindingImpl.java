/*
 * Binds an audio clip list item, where a playing flag decides whether one view is shown. Setters
 * store a value, set a bit in mDirtyFlags and call requestRebind. executeBindings later takes and
 * clears those bits under the same lock, and updates views only if a relevant bit is set. The
 * constructor maps the layout's views into a four-slot array, hands them to the superclass and
 * calls invalidateAll, so the first pass always runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.radiox.R;

public class AudioClipItemBindingImpl extends AudioThumbnailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These views are found by id rather than by binding tag; each value is the slot the view
        // takes in the array built by mapBindings.
        sViewsWithIds.put(R.id.animatedThumbnail, 2);
        sViewsWithIds.put(R.id.thumbnailView, 3);
    }

    /**
     * Bit 0x2 marks a change to playing and 0x4 marks a full refresh; invalidateAll in the
     * constructor replaces the -1 start value.
     */
    private long mDirtyFlags = -1L;

    public AudioClipItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AudioClipItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (pl.droidsonroids.gif.GifImageView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[3]
            );
        // Drops the binding tag that let mapBindings locate each view.
        this.animatedThumbnail.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced; 0x4 lies inside the 0x6
                // mask that executeBindings tests, so the next pass rewrites the bound view.
                mDirtyFlags = 0x4L;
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

    /**
     * Ids 59 and 46 go to the typed setters; any other id returns false, so the caller learns this
     * layout has no such variable. A value of the wrong type throws ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (59 == variableId) {
            setAudioClip((my.com.fendavel.radiox.core.models.AudioClipModel) variable);
        }
        else if (46 == variableId) {
            setPlaying((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setAudioClip(@Nullable my.com.fendavel.radiox.core.models.AudioClipModel audioClip) {
        this.audioClip = audioClip;
    }
    @Override
    public void setPlaying(@Nullable java.lang.Boolean playing) {
        this.playing = playing;
        synchronized(this) {
            // Sets 0x2, which executeBindings tests with mask 0x6 together with the full-refresh
            // bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits in one locked step, so a setter running meanwhile is
            // either seen now or leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean playing = this.playing;
        int playingViewVisibility = 0;

        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null Boolean into false, so a null playing value hides the view.
            boolean androidxDatabindingViewDataBindingSafeUnboxPlaying = ViewDataBinding.safeUnbox(playing);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxPlaying) {
                    // The 0x10 and 0x8 bits record which branch was taken; nothing later in this
                    // method reads them.
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            // the thumbnail animation is only shown while playing
            playingViewVisibility = ((androidxDatabindingViewDataBindingSafeUnboxPlaying) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: after setPlaying(true) the flags are 0x2, and 0x2 & 0x6 is nonzero, so the view
        // becomes VISIBLE; when no bit is set the view is left untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            this.animatedThumbnail.setVisibility(playingViewVisibility);
        }
    }
}
