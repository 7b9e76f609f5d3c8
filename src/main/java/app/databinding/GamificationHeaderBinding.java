/*
 * Binds the gamification header variant of the carousel screen. Four setters store values into
 * superclass fields, set a dirty bit and request a rebind; executeBindings later applies only the
 * parts whose bits are set. showDots (set through setActionEnabled) drives the visibility of three
 * buttons, the clickability of backgroundImage, the subtitle colour and the action icon. When that
 * flag is off, showHeader picks between the close and back icons. An included header binding is
 * kept in step: its changes, pending state, invalidation and lifecycle owner all pass through this
 * class.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.adapters.BindingAdapters;
import my.com.fendavel.radiox.R;

public class GamificationHeaderBinding extends CarouselScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // The layout has 29 binding slots; the view at slot 3 contains the
        // include_gamification_header layout, whose binding is placed at slot 11.
        INCLUDES = new ViewDataBinding.IncludedLayouts(29);
        INCLUDES.setIncludes(
                3, new String[]{"include_gamification_header"},
                new int[]{11},
                new int[]{R.layout.include_gamification_header});

        // Views with no binding expression are found by resource id and placed at slots 12 to 28,
        // so the private constructor can read them from the array by index.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.badge_button, 12);
        VIEW_IDS.put(R.id.footer_frame, 13);
        VIEW_IDS.put(R.id.left_guideline, 14);
        VIEW_IDS.put(R.id.number_guideline, 15);
        VIEW_IDS.put(R.id.paging_guideline, 16);
        VIEW_IDS.put(R.id.bottom_container, 17);
        VIEW_IDS.put(R.id.header_layout, 18);
        VIEW_IDS.put(R.id.collapsing_toolbar, 19);
        VIEW_IDS.put(R.id.carousel_list, 20);
        VIEW_IDS.put(R.id.dots_indicator, 21);
        VIEW_IDS.put(R.id.top_layout, 22);
        VIEW_IDS.put(R.id.appbar_layout, 23);
        VIEW_IDS.put(R.id.indicator_container, 24);
        VIEW_IDS.put(R.id.header_text, 25);
        VIEW_IDS.put(R.id.header_guideline, 26);
        VIEW_IDS.put(R.id.action_container, 27);
        VIEW_IDS.put(R.id.action_text, 28);
    }

    // views
    @NonNull
    private final ImageView headerImage;
    @NonNull
    private final ImageView thumbnailImage;
    @NonNull
    private final LinearLayout actionLayout;

    // included views
    @Nullable
    private final ToolbarBinding gamificationHeader;

    // states
    // bits: 0x1 header binding, 0x2 expanded, 0x4 thumbnail url, 0x8 header title, 0x10 action enabled, 0x20 all
    private long dirtyFlags = -1L;

    public GamificationHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, INCLUDES, VIEW_IDS));
    }

    /**
     * Each setter keeps this order: store the value, mark its bit under the lock, notify observers
     * with its property id, then request a rebind. The bit must be set before requestRebind so the
     * scheduled pass sees it.
     */
    public void setExpanded(@Nullable Boolean expanded) {
        this.showHeader = expanded;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    /**
     * The value lands in subtitleValue and is later handed to loadImageUri for thumbnailImage.
     */
    public void setThumbnailUrl(@Nullable String value) {
        this.subtitleValue = value;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    /**
     * The value lands in titleValue and is later handed to loadImageUri for headerImage.
     */
    public void setHeaderTitle(@Nullable String value) {
        this.titleValue = value;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Bit 0x10 falls inside both the 0x30 and 0x32 masks, so visibilities, text colour and icon
     * are all recomputed.
     */
    public void setActionEnabled(@Nullable Boolean actionEnabled) {
        this.showDots = actionEnabled;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a setter called during this pass
            // marks bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String bindSubtitleValue = subtitleValue;
        String bindHeaderText = titleValue;
        Boolean bindExpanded = showHeader;

        boolean bindActionEnabled = false;
        boolean bindActionClickable = false;
        int bindActionPrimaryVisibility = 0;
        int bindActionSecondaryVisibility = 0;
        int colorFromResourceId = 0;
        Boolean bindActionEnabledValue = showDots;

        // Mask 0x32 covers expanded, action enabled and the all bit; safeUnbox turns a null
        // showDots into false.
        if ((dirtyFlags & 0x32L) != 0) {

            bindActionEnabled = ViewDataBinding.safeUnbox(bindActionEnabledValue);
            if ((dirtyFlags & 0x30L) != 0) {
                if (bindActionEnabled) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // When the action is off, 0x400 is added here; this is the only way the icon branch
            // below is entered.
            if ((dirtyFlags & 0x32L) != 0) {
                if (bindActionEnabled) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (bindActionEnabled) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x10000L;
                }
            }

            // Only an action change or a full rebind reaches this. Enabled gives primary and
            // tertiary GONE (8), secondary VISIBLE (0), backgroundImage not clickable and subtitle
            // in color_primary; disabled gives the reverse, with white text.
            if ((dirtyFlags & 0x30L) != 0) {
                if (bindActionEnabled) {
                    bindActionPrimaryVisibility = 8;
                } else {
                    bindActionPrimaryVisibility = 0;
                }
                bindActionClickable = !bindActionEnabled;
                bindActionSecondaryVisibility = bindActionEnabled ? 0 : 8;
                colorFromResourceId = getColorFromResource(subtitleText, bindActionEnabled ? R.color.color_primary : R.color.white);
            }
        }
        Drawable bindActionImageSrc2 = null;
        Drawable bindHeaderImageSrcUri = null;

        // 0x400 is only set while the action is disabled
        if ((dirtyFlags & 0x400L) != 0) {

            // Example: showDots false and showHeader true, then setExpanded sets 0x2. That passes
            // 0x32 but not 0x30, so only 0x400 is added, this picks icon_close_white, the icon
            // block applies it, and the visibility block is skipped.
            boolean bindExpandedUnboxed = ViewDataBinding.safeUnbox(bindExpanded);
            if ((dirtyFlags & 0x400L) != 0) {
                if (bindExpandedUnboxed) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }

            if (bindExpandedUnboxed) {
                bindHeaderImageSrcUri = AppCompatResources.getDrawable(backgroundImage.getContext(), R.drawable.icon_close_white);
            } else {
                bindHeaderImageSrcUri = AppCompatResources.getDrawable(backgroundImage.getContext(), R.drawable.icon_back_white);
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            if (bindActionEnabled) {
                bindActionImageSrc2 = AppCompatResources.getDrawable(backgroundImage.getContext(), R.drawable.icon_action_white);
            } else {
                // With the action off the icon comes from the expanded branch above, which always
                // ran because 0x400 was set in the same 0x32 pass.
                bindActionImageSrc2 = bindHeaderImageSrcUri;
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.backgroundImage.setClickable(bindActionClickable);
            this.backgroundImage.setFocusable(bindActionClickable);
            this.primaryButton.setVisibility(bindActionPrimaryVisibility);
            this.secondaryButton.setVisibility(bindActionSecondaryVisibility);
            this.tertiaryButton.setVisibility(bindActionPrimaryVisibility);
            this.subtitleText.setTextColor(colorFromResourceId);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            BindingAdapters.setImageSrc(this.backgroundImage, bindActionImageSrc2);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Mask 0x28 means a title change or a full rebind.
            BindingAdapters.loadImageUri(this.headerImage, bindHeaderText);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            BindingAdapters.loadImageUri(this.thumbnailImage, bindSubtitleValue);
        }
        // Runs the included header binding's pending work after this binding's own, on every pass
        // regardless of the flags.
        ViewDataBinding.executeBindingsOn(headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any of this binding's bits remain or if the included header binding still has
        // its own work queued.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Maps property ids 46, 58, 19 and 20 to the setters; any other id returns false, and a
        // value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (46 == variableId) {
            setExpanded((Boolean) variable);
        } else if (58 == variableId) {
            setThumbnailUrl((String) variable);
        } else if (19 == variableId) {
            setHeaderTitle((String) variable);
        } else if (20 == variableId) {
            setActionEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags with 0x20, which every mask in executeBindings
            // contains, so the next pass recomputes all outputs.
            dirtyFlags = 0x20L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onHeaderChanged(HeaderBinding2 headerBinding, int fieldId) {
        // Field id 0 reports a change of the whole header object and is recorded as bit 0x1; other
        // field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot (the constructor passes a count of 1) and holds
        // the header binding.
        switch (localFieldId) {
            case 0:
                return onHeaderChanged((HeaderBinding2) object, fieldId);
        }
        return false;
    }


    private GamificationHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The superclass receives its views by slot index from the mapped array; each index must
        // match the slot the layout assigned, or the cast fails.
        super(bindingComponent, root, 1,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                , (android.widget.ImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (com.google.android.material.card.MaterialCardView) bindings[17]
                , (android.widget.FrameLayout) bindings[28]
                , (android.widget.FrameLayout) bindings[13]
                , (androidx.constraintlayout.widget.Guideline) bindings[16]
                , (androidx.constraintlayout.widget.Guideline) bindings[26]
                , (HeaderBinding2) bindings[11]
                , (android.widget.ImageView) bindings[27]
                , (androidx.constraintlayout.widget.Guideline) bindings[12]
                , (android.widget.RelativeLayout) bindings[22]
                , (android.widget.RelativeLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[20]
                , (android.widget.Button) bindings[7]
                , (android.widget.Button) bindings[8]
                , (android.widget.Button) bindings[6]
                , (my.com.fendavel.radiox.presentation.commons.view.DotsIndicator) bindings[21]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[15]
                , (androidx.constraintlayout.widget.Guideline) bindings[24]
                , (androidx.constraintlayout.widget.Guideline) bindings[25]
        );


        this.backgroundImage.setTag(null);
        // Registering the header as a contained binding makes its rebind requests go through this
        // binding.
        setContainedBinding(this.headerBinding);
        this.headerImage = (android.widget.ImageView) bindings[1];
        this.headerImage.setTag(null);
        this.thumbnailImage = (android.widget.ImageView) bindings[2];
        this.thumbnailImage.setTag(null);
        this.actionLayout = (android.widget.LinearLayout) bindings[9];
        this.actionLayout.setTag(null);
        // Slot 10 can be empty in the inflated tree, in which case gamificationHeader stays null.
        this.gamificationHeader = (bindings[10] != null) ? ToolbarBinding.bind((android.view.View) bindings[10]) : null;
        this.bottomContainer.setTag(null);
        this.overlayLayout.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // This first invalidateAll replaces the initial all-ones flags with 0x20 and schedules the
        // first full bind.
        invalidateAll();
    }

}
