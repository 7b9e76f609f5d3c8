/*
 * Binds one audio clip model onto a trending-clip row by writing two of its strings into two text
 * views. setAudioClip stores the clip, sets bit 0x1 under the lock and requests a rebind.
 * executeBindings takes and clears the bits and, when the clip bit or the full-refresh bit 0x2 is
 * set, reads both strings and writes them. The other mapped views are passed to the parent but are
 * not written here.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TrendingAudioClipBinding extends AudioClipBinding3  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(my.com.fendavel.radiox.R.id.seek_bar_container, 3);
        sViewsWithIds.put(R.id.share_icon_2, 4);
        sViewsWithIds.put(R.id.pause_icon, 5);
        sViewsWithIds.put(R.id.play_icon, 6);
        sViewsWithIds.put(R.id.progress_bar_4, 7);
        sViewsWithIds.put(my.com.fendavel.radiox.R.id.time_text, 8);
        sViewsWithIds.put(my.com.fendavel.radiox.R.id.progress_container, 9);
    }

    public TrendingAudioClipBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indexes 0 through 9.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TrendingAudioClipBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Only these three views have their tags cleared; the seven placed by id keep theirs.
        this.controlsLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single full-refresh bit passes the 0x3 mask, so the first pass writes both
                // texts.
                mDirtyFlags = 0x2L;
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
        // Only id 59 is accepted, and its value must be an AudioClipModel or the cast throws
        // ClassCastException. Any other id returns false.
        boolean variableSet = true;
        if (59 == variableId) {
            setAudioClip((my.com.fendavel.radiox.core.models.AudioClipModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAudioClip(@Nullable my.com.fendavel.radiox.core.models.AudioClipModel AudioClip) {
        this.mAudioClip = AudioClip;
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
        // Reading and zeroing under the lock lets a setAudioClip call during this pass set a new
        // bit and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        my.com.fendavel.radiox.core.models.AudioClipModel audioClip = mAudioClip;
        java.lang.String subtitleTextTitle = null;
        java.lang.String titleTextText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null clip leaves both strings null, and both text views are then given null.
                if (audioClip != null) {
                    // read audioClip.trendingSubtitle
                    titleTextText = audioClip.getTrendingSubtitle();
                    // read audioClip.displayTitle
                    subtitleTextTitle = audioClip.getDisplayTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The trending subtitle goes into titleText and the display title into subtitleText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleTextTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): audioClip
        flag 1 (0x2L): null
    flag mapping end*/
}
