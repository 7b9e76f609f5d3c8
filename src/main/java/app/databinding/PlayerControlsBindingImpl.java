/*
 * Binds a player panel whose background image switches between an expanded and a collapsed
 * drawable according to one Boolean. setVisible stores the flag, sets dirty bit 0x1, notifies
 * property 46 and requests a rebind; invalidateAll sets 0x2 for a full refresh. When either bit is
 * set, executeBindings loads the matching drawable from the image view's context and passes it to
 * BindingAdapters.setImageSrc. The constructor maps fourteen slots, twelve of them by id, and
 * passes thirteen views to the superclass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.BindingAdapters;

import my.com.fendavel.radiox.R;
import my.com.fendavel.radiox.presentation.commons.view.AutoResizeTextView;

public class PlayerControlsBindingImpl extends HeroBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 through 13 are filled by id; slots 0 and 1 come from binding tags.
        sViewsWithIds.put(R.id.restartView, 2);
        sViewsWithIds.put(R.id.bottomGuideline, 3);
        sViewsWithIds.put(R.id.verticalCenterGuideline, 4);
        sViewsWithIds.put(R.id.rightGuideline, 5);
        sViewsWithIds.put(R.id.leftGuideline, 6);
        sViewsWithIds.put(R.id.topGuideline, 7);
        sViewsWithIds.put(R.id.bottomGuideView, 8);
        sViewsWithIds.put(R.id.resumeView, 9);
        sViewsWithIds.put(R.id.resumeLabel, 10);
        sViewsWithIds.put(R.id.rewindView, 11);
        sViewsWithIds.put(R.id.rewindLabel, 12);
        sViewsWithIds.put(R.id.forwardView, 13);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public PlayerControlsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, indices 0 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PlayerControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, and five Guidelines and four TextViews share types, so the
        // slot order here must match the superclass parameter order exactly.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (Guideline) bindings[6]
            , (Guideline) bindings[5]
            , (Guideline) bindings[3]
            , (Guideline) bindings[4]
            , (Guideline) bindings[7]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (AutoResizeTextView) bindings[11]
            );
        this.backgroundImage.setTag(null);
        // The root is held privately; the superclass does not receive it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and 0x1 belongs to setVisible; executeBindings
                // reacts to either one through mask 0x3.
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
        boolean variableSet = true;
        // Id 46 is the only one accepted; other ids return false, and a non-Boolean value throws
        // ClassCastException.
        if (46 == variableId) {
            setVisible((java.lang.Boolean) variable);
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
    public void setVisible(@Nullable java.lang.Boolean isExpanded) {
        // The argument is stored in isExpanded, the field that executeBindings reads.
        this.isExpanded = isExpanded;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires the same id that setVariable routes, so observers of property 46 hear of the
        // change before the scheduled rebind runs.
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isExpanded = this.isExpanded;
        Drawable isExpandedBackgroundImageDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null flag unboxes to false and selects the collapsed drawable.
            boolean androidxDatabindingViewDataBindingSafeUnboxIsExpanded = ViewDataBinding.safeUnbox(isExpanded);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsExpanded) {
                    // Branch bits 0x8 and 0x4 are set on the local copy only and are not read
                    // afterwards.
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // the image differs between the expanded and the collapsed state
            isExpandedBackgroundImageDrawable = ((androidxDatabindingViewDataBindingSafeUnboxIsExpanded) ? (AppCompatResources.getDrawable(this.backgroundImage.getContext(), R.drawable.player_bg_expanded)) : (AppCompatResources.getDrawable(this.backgroundImage.getContext(), R.drawable.player_bg_collapsed)));
        }
        // Example: setVisible(true) leaves 0x1, and 0x1 & 0x3 is nonzero, so the expanded drawable
        // is fetched through AppCompatResources and applied; this fetch happens again on every
        // such pass.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageSrc(this.backgroundImage, isExpandedBackgroundImageDrawable);
        }
    }
}
