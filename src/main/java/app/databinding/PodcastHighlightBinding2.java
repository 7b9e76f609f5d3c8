/*
 * Binds a podcast highlight to a card layout. The constructor maps three view slots, passes the
 * thumbnail image and a frame to PodcastHighlightBinding, and keeps the card root itself.
 * setHighlight, or setVariable with ID 59, stores the model and sets bit 0x1. executeBindings then
 * copies the highlight's name into the thumbnail's content description, or clears it when the
 * highlight is null.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastHighlight;

public class PodcastHighlightBinding2 extends PodcastHighlightBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the frame is found by ID, at slot 2. Slots 0 and 1 are filled by mapBindings from
        // tags on those views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_5, 2);
    }
    @NonNull
    private final CardView cardView;

    public PodcastHighlightBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
    }
    private PodcastHighlightBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (FrameLayout) bindings[2]
        );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a full pass, so the first executeBindings runs the 0x3 block before
                // any highlight is set and writes a null description.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other ID returns false, and a value that is not a PodcastHighlight throws
        // ClassCastException.
        if (59 == variableId) {
            setHighlight((PodcastHighlight) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHighlight(@Nullable PodcastHighlight Highlight) {
        this.mHighlight = Highlight;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PodcastHighlight highlight = mHighlight;
        String highlightName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null highlight leaves highlightName null instead of failing, so clearing the
                // highlight also clears the description.
                if (highlight != null) {
                    highlightName = highlight.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
            this.thumbnail.setContentDescription(highlightName);
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
