/*
 * Drives a screen in which the visibility of three buttons, one text colour, a clickable header
 * image and two loaded images follow four nullable variables: showNext, showSkip, title and
 * subtitle. The constructor maps 33 view slots from the layout, hands most to OnboardingBinding,
 * and keeps three views plus an optional included ToolbarBinding itself. Each setter stores its
 * value, sets one bit in mDirtyFlags under the instance lock and requests a rebind.
 * executeBindings later takes and clears those bits in one step and updates only the views whose
 * inputs changed. showSkip overrides showNext for the header image.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.adapters.BindingAdapters;
import my.com.fendavel.radiox.presentation.commons.view.DotsIndicator;

public class PlaybackControlsBinding extends OnboardingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_top, 10);
        sViewsWithIds.put(R.id.page_layout, 11);
        sViewsWithIds.put(R.id.iv_back, 12);
        sViewsWithIds.put(R.id.tv_title, 13);
        sViewsWithIds.put(R.id.iv_share, 14);
        sViewsWithIds.put(R.id.iv_info, 15);
        sViewsWithIds.put(R.id.frame_second, 16);
        sViewsWithIds.put(R.id.bottom_layout, 17);
        sViewsWithIds.put(R.id.guideline_left, 18);
        sViewsWithIds.put(R.id.guideline_start, 19);
        sViewsWithIds.put(R.id.card_2, 20);
        sViewsWithIds.put(R.id.content_layout, 21);
        sViewsWithIds.put(R.id.text_first, 22);
        sViewsWithIds.put(R.id.pager_list, 23);
        sViewsWithIds.put(R.id.dots_indicator_2, 24);
        sViewsWithIds.put(R.id.divider_6, 25);
        sViewsWithIds.put(R.id.skip_layout, 26);
        sViewsWithIds.put(R.id.root_layout, 27);
        sViewsWithIds.put(R.id.guideline_right, 28);
        sViewsWithIds.put(R.id.guideline_bottom, 29);
        sViewsWithIds.put(R.id.guideline_end, 30);
        sViewsWithIds.put(R.id.image_third, 31);
        sViewsWithIds.put(R.id.frame_first, 32);
    }
    @NonNull
    private final ImageView thumbnailImage;
    @NonNull
    private final ImageView backgroundImage;
    @NonNull
    private final LinearLayout controlsLayout;
    @Nullable
    private final ToolbarBinding includedLayout;

    public PlaybackControlsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludedLayouts, sViewsWithIds));
    }
    private PlaybackControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and must follow OnboardingBinding's constructor order. Several
        // share a type (ConstraintLayout, Guideline, ImageView), so a wrong index would still
        // compile but wire the wrong view. A local field count of 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[27]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[17]
            , (ConstraintLayout) bindings[21]
            , (MaterialCardView) bindings[20]
            , (FrameLayout) bindings[32]
            , (FrameLayout) bindings[16]
            , (Guideline) bindings[19]
            , (Guideline) bindings[30]
            , (LinearLayout) bindings[12]
            , (ImageView) bindings[15]
            , (ImageView) bindings[14]
            , (ImageView) bindings[31]
            , (Guideline) bindings[10]
            , (RelativeLayout) bindings[26]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[23]
            , (Button) bindings[6]
            , (Button) bindings[7]
            , (Button) bindings[5]
            , (DotsIndicator) bindings[24]
            , (TextView) bindings[22]
            , (TextView) bindings[13]
            , (TextView) bindings[4]
            , (Guideline) bindings[18]
            , (Guideline) bindings[28]
            , (Guideline) bindings[29]
            , (View) bindings[25]
        );
        this.checkmark.setTag(null);
        this.thumbnailImage = (ImageView) bindings[1];
        this.thumbnailImage.setTag(null);
        this.backgroundImage = (ImageView) bindings[2];
        this.backgroundImage.setTag(null);
        this.controlsLayout = (LinearLayout) bindings[8];
        this.controlsLayout.setTag(null);
        // Slot 9 holds the root of an included layout. When the layout lacks it, the slot is null
        // and includedLayout stays null, so callers must check before use.
        Object includedView = bindings[9];
        this.includedLayout = includedView != null ? ToolbarBinding.bind((View) includedView) : null;
        this.slideLayout.setTag(null);
        this.tncCloseButton.setTag(null);
        this.tncCloseButtonWhenAccepted.setTag(null);
        this.tncContinueButton.setTag(null);
        this.textThird.setTag(null);
        setRootTag(root);
        // The first pass runs with every variable still null, and safeUnbox turns the null
        // booleans into false. So the close and continue buttons start visible, the accepted-close
        // button starts gone, and the header shows the disabled next icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. Together with the per-variable bits (0x1 showNext,
                // 0x2 subtitle, 0x4 title, 0x8 showSkip), it selects which blocks of
                // executeBindings run.
                mDirtyFlags = 0x10L;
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
        // Routes a numeric variable ID to its setter, using the same IDs the setters pass to
        // notifyPropertyChanged. An unknown ID returns false and changes nothing. A value of the
        // wrong type throws ClassCastException from the cast.
        boolean variableSet = true;
        if (46 == variableId) {
            setShowNext((Boolean) variable);
        }
        else if (20 == variableId) {
            setShowSkip((Boolean) variable);
        }
        else if (19 == variableId) {
            setTitle((String) variable);
        }
        else if (58 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowNext(@Nullable Boolean ShowNext) {
        // The value is stored before the dirty bit is set, so a rebind that is already scheduled
        // reads the new value. The bit is set under the same lock executeBindings uses to read and
        // clear the flags.
        this.mShowNext = ShowNext;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setShowSkip(@Nullable Boolean ShowSkip) {
        this.mShowSkip = ShowSkip;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen together under the lock. A setter that runs during
            // this pass therefore sets a fresh bit that triggers the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean showNext = mShowNext;
        String subtitle = mSubtitle;
        String title = mTitle;
        Boolean showSkip = mShowSkip;
        boolean showSkipUnboxed = false;
        boolean headerClickable = false;
        int skipVisibility = 0;
        int nextVisibility = 0;
        int textThirdColor = 0;
        Drawable showNextDrawable = null;
        Drawable headerDrawable = null;

        // The masks group the inputs: 0x19 means showNext, showSkip or a full refresh changed, and
        // 0x18 means showSkip or a full refresh changed.
        if ((dirtyFlags & 0x19L) != 0) {
            showSkipUnboxed = ViewDataBinding.safeUnbox(showSkip);
            if ((dirtyFlags & 0x18L) != 0) {
                if (showSkipUnboxed) {
                        dirtyFlags |= 0x40L | 0x100L | 0x1000L | 0x10000L;
                }
                else {
                        dirtyFlags |= 0x20L | 0x80L | 0x800L | 0x8000L;
                }
            }
            // Bit 0x200 records that showSkip is false, the only case in which the next-icon
            // drawable is needed below; 0x400 marks the opposite case.
            if ((dirtyFlags & 0x19L) != 0) {
                if (showSkipUnboxed) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                // When showSkip is true, the close and continue buttons are hidden, the
                // accepted-close button is shown, the header image becomes non-clickable and
                // textThird takes the active colour. False reverses all of these.
                skipVisibility = showSkipUnboxed ? View.GONE : View.VISIBLE;
                headerClickable = !showSkipUnboxed;
                nextVisibility = showSkipUnboxed ? View.VISIBLE : View.GONE;
                textThirdColor = ViewDataBinding.getColorFromResource(textThird, showSkipUnboxed ? R.color.text_skip_active : R.color.text_grey);
            }
        }
        // only resolved when the skip state is off
        if ((dirtyFlags & 0x200L) != 0) {
            // Example: with showSkip false, setShowNext(true) sets only 0x1. This block then picks
            // ic_skip_next_enabled, the header image is updated, and the 0x18 visibility block is
            // skipped.
            boolean showNextUnboxed = ViewDataBinding.safeUnbox(showNext);
            if ((dirtyFlags & 0x200L) != 0) {
                if (showNextUnboxed) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            Context context = this.checkmark.getContext();
            showNextDrawable = AppCompatResources.getDrawable(context, showNextUnboxed ? R.drawable.ic_skip_next_enabled : R.drawable.ic_skip_next_disabled);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // When showSkip is true, showNextDrawable stays null and the skip-ad icon is used
            // instead, so showNext has no visible effect until showSkip turns false.
            headerDrawable = showSkipUnboxed ? AppCompatResources.getDrawable(this.checkmark.getContext(), R.drawable.ic_skip_ad) : showNextDrawable;
        }
        if ((dirtyFlags & 0x18L) != 0) {
                    this.checkmark.setClickable(headerClickable);
                    this.checkmark.setFocusable(headerClickable);
                    this.tncCloseButton.setVisibility(skipVisibility);
                    this.tncCloseButtonWhenAccepted.setVisibility(nextVisibility);
                    this.tncContinueButton.setVisibility(skipVisibility);
                    this.textThird.setTextColor(textThirdColor);
        }
        if ((dirtyFlags & 0x19L) != 0) {
                    BindingAdapters.setDrawable(this.checkmark, headerDrawable);
        }
        // Each image reloads only when its own string or a full refresh is dirty: title feeds
        // thumbnailImage under 0x14, and subtitle feeds backgroundImage under 0x12.
        if ((dirtyFlags & 0x14L) != 0) {
                    BindingAdapters.loadImageUri(this.thumbnailImage, title);
        }
        if ((dirtyFlags & 0x12L) != 0) {
                    BindingAdapters.loadImageUri(this.backgroundImage, subtitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; every change arrives through
        // the setters.
        return false;
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x10
     * before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
