/*
 * Drives an onboarding-style screen from four bindable values. Two Booleans choose button
 * visibility, a text colour, and the checkmark's image and clickability. The title and subtitle
 * strings are passed as image URIs for the poster and logo. Each setter stores its value, sets its
 * own dirty bit and requests a rebind. executeBindings then snapshots and clears the bits under
 * the lock and updates only the views whose inputs changed. Bit 0x10, a full invalidate, is in
 * every mask, so the first bind after construction sets every view.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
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

import my.com.fendavel.radiox.presentation.commons.view.DotsIndicator;
import app.adapters.BindingAdapters;

public class MainBannerBinding extends OnboardingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    /**
     * Bits are 0x1 for setShowSkip, 0x2 for setSubtitle, 0x4 for setTitle, 0x8 for setShowNext and
     * 0x10 for invalidateAll. Higher bits are added only inside executeBindings, on its local
     * copy.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ImageView logoImage;
    @NonNull
    private final ImageView posterImage;
    @NonNull
    private final LinearLayout footerLayout;
    /**
     * Null when slot 9 of the bindings array is empty, so callers must check it before use.
     */
    @Nullable
    private final ToolbarBinding includedBinding;

    public MainBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 32 slots. Slots 10 to 31 come from the ids in viewIds, and the constructor casts
        // every slot to the type it expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, includes, viewIds));
    }

    private MainBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[26]
                , (ImageView) bindings[3]
                , (ConstraintLayout) bindings[17]
                , (ConstraintLayout) bindings[21]
                , (MaterialCardView) bindings[20]
                , (FrameLayout) bindings[31]
                , (FrameLayout) bindings[16]
                , (Guideline) bindings[19]
                , (Guideline) bindings[29]
                , (LinearLayout) bindings[12]
                , (ImageView) bindings[15]
                , (ImageView) bindings[14]
                , (ImageView) bindings[30]
                , (Guideline) bindings[10]
                , (RelativeLayout) bindings[25]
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
                , (Guideline) bindings[27]
                , (Guideline) bindings[28]
                , null
        );
        this.checkmark.setTag(null);
        this.posterImage = (ImageView) bindings[1];
        this.posterImage.setTag(null);
        this.logoImage = (ImageView) bindings[2];
        this.logoImage.setTag(null);
        this.footerLayout = (LinearLayout) bindings[8];
        this.footerLayout.setTag(null);
        // A missing slot yields null rather than a call to ToolbarBinding.bind.
        this.includedBinding = bindings[9] != null ? ToolbarBinding.bind((View) bindings[9]) : null;
        this.slideLayout.setTag(null);
        this.tncCloseButton.setTag(null);
        this.tncCloseButtonWhenAccepted.setTag(null);
        this.tncContinueButton.setTag(null);
        this.textThird.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Four variable ids are accepted: 46, 58, 19 and 20 go to setShowSkip, setSubtitle,
        // setTitle and setShowNext. Any other id returns false. A value of the wrong type throws
        // ClassCastException at the cast.
        if (46 == variableId) {
            setShowSkip((Boolean) variable);
        } else if (58 == variableId) {
            setSubtitle((String) variable);
        } else if (19 == variableId) {
            setTitle((String) variable);
        } else if (20 == variableId) {
            setShowNext((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShowSkip(@Nullable Boolean Show) {
        this.showNext = Show;
        synchronized (this) {
            // Bit 0x1 alone reaches only the 0x19 blocks, so it refreshes the checkmark image but
            // leaves visibility and colour as they were.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            // Bit 0x2 is only in the 0x12 mask, so a new subtitle re-applies just the logo image.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized (this) {
            // Bit 0x4 is only in the 0x14 mask, so a new title re-applies just the poster image.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setShowNext(@Nullable Boolean Next) {
        this.showSkip = Next;
        synchronized (this) {
            // Bit 0x8 is in both the 0x18 and 0x19 masks, so it refreshes visibility, colour,
            // clickability and the checkmark image.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. Bits set by setters during this bind stay for the
        // next one, and the higher bits added below change only this local copy.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Boolean showSkip = this.showSkip;
        final Boolean showNext = this.showNext;
        final String subtitle = this.subtitle;
        final String title = this.title;
        Drawable gradientDrawable = null;
        Drawable headerDrawable = null;
        int buttonStartVisibility = 0;
        int buttonNextVisibility = 0;
        int textThirdColor = 0;
        boolean showSkipValue = false;
        // 0x19 covers bits 0x1, 0x8 and 0x10. A null showSkip unboxes to false, so an unset value
        // behaves like false.
        if ((dirtyFlags & 0x19L) != 0) {
            showSkipValue = ViewDataBinding.safeUnbox(showSkip);
            if((dirtyFlags & 0x18L) != 0) {
                if(showSkipValue) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
            }
            // Bit 0x200 records that showSkipValue is false, which is what later selects the
            // showNext-based drawable; 0x400 marks the true case.
            if((dirtyFlags & 0x19L) != 0) {
                    if(showSkipValue) {
                            dirtyFlags |= 0x400L;
                    } else {
                            dirtyFlags |= 0x200L;
                    }
            }
            if((dirtyFlags & 0x18L) != 0) {
                    // Example: showSkip true makes start GONE and next VISIBLE. tncContinueButton reuses
                    // buttonStartVisibility below, so skip and start always show or hide together.
                    buttonStartVisibility = showSkipValue ? View.GONE : View.VISIBLE;
                    buttonNextVisibility = showSkipValue ? View.VISIBLE : View.GONE;
                    // Both colour ids are resolved through textThird's context. The chosen value
                    // is applied only in the 0x18 block below.
                    textThirdColor = showSkipValue ? getColorFromResource(textThird, R.color.text_skip_active) : getColorFromResource(textThird, R.color.text_grey);
            }
        }
        // only needed when the header does not use the fixed drawable
        if ((dirtyFlags & 0x200L) != 0) {
            boolean showNextValue = ViewDataBinding.safeUnbox(showNext);
            if((dirtyFlags & 0x200L) != 0) {
                if(showNextValue) {
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // Both drawables are loaded through the checkmark's context.
            gradientDrawable = showNextValue
                    ? AppCompatResources.getDrawable(this.checkmark.getContext(), R.drawable.ic_skip_next_enabled)
                    : AppCompatResources.getDrawable(this.checkmark.getContext(), R.drawable.ic_skip_next_disabled);
        }
        // When showSkipValue is true, gradientDrawable stays null and the ad-skip drawable is
        // loaded instead; otherwise the drawable chosen above is reused.
        if ((dirtyFlags & 0x19L) != 0) {
            if(showSkipValue) {
                    headerDrawable = AppCompatResources.getDrawable(this.checkmark.getContext(), R.drawable.ic_skip_ad);
            } else {
                    headerDrawable = gradientDrawable;
            }
        }
        // Runs only when bit 0x8 or 0x10 is set. The checkmark stays clickable and focusable only
        // while showSkipValue is false.
        if ((dirtyFlags & 0x18L) != 0) {
            this.checkmark.setClickable(!showSkipValue);
            this.checkmark.setFocusable(!showSkipValue);
            this.tncCloseButton.setVisibility(buttonStartVisibility);
            this.tncCloseButtonWhenAccepted.setVisibility(buttonNextVisibility);
            this.tncContinueButton.setVisibility(buttonStartVisibility);
            this.textThird.setTextColor(textThirdColor);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.setImageSrc(this.checkmark, headerDrawable);
        }
        // 0x14 means setTitle or invalidateAll; the title string is handed to setImageUri as the
        // poster's image source.
        if ((dirtyFlags & 0x14L) != 0) {
            BindingAdapters.setImageUri(this.posterImage, title);
        }
        // 0x12 means setSubtitle or invalidateAll; the subtitle string becomes the logo's image
        // source.
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.setImageUri(this.logoImage, subtitle);
        }
    }

    static {
        includes = null;
        // Each id gets a fixed slot from 10 to 31 in the 32-slot array. The constructor's casts
        // depend on these numbers, so changing one must be matched there.
        viewIds = new SparseIntArray();
        viewIds.put(my.com.fendavel.radiox.R.id.ivDots, 10);
        viewIds.put(my.com.fendavel.radiox.R.id.onboardingSlider, 11);
        viewIds.put(my.com.fendavel.radiox.R.id.showPosterWrapper, 12);
        viewIds.put(my.com.fendavel.radiox.R.id.titleFour, 13);
        viewIds.put(my.com.fendavel.radiox.R.id.finishedWatching, 14);
        viewIds.put(my.com.fendavel.radiox.R.id.framePlay, 15);
        viewIds.put(my.com.fendavel.radiox.R.id.frameMyList, 16);
        viewIds.put(my.com.fendavel.radiox.R.id.feedbackButton, 17);
        viewIds.put(my.com.fendavel.radiox.R.id.horizontal_half, 18);
        viewIds.put(my.com.fendavel.radiox.R.id.onboardingThirdFooter, 19);
        viewIds.put(my.com.fendavel.radiox.R.id.toolbarDialog, 20);
        viewIds.put(my.com.fendavel.radiox.R.id.secondFooter, 21);
        viewIds.put(my.com.fendavel.radiox.R.id.textSubContent, 22);
        viewIds.put(my.com.fendavel.radiox.R.id.titleMain, 23);
        viewIds.put(my.com.fendavel.radiox.R.id.dotsIndicator, 24);
        viewIds.put(my.com.fendavel.radiox.R.id.gotoLogin, 25);
        // Slot 26 is passed as the first superclass view in the constructor.
        viewIds.put(my.com.fendavel.radiox.R.id.additionalSlideLayout, 26);
        viewIds.put(my.com.fendavel.radiox.R.id.endDash, 27);
        viewIds.put(my.com.fendavel.radiox.R.id.startDash, 28);
        viewIds.put(my.com.fendavel.radiox.R.id.onboardingBottomFooter, 29);
        viewIds.put(my.com.fendavel.radiox.R.id.directionImage, 30);
        viewIds.put(my.com.fendavel.radiox.R.id.fullShowPoster, 31);
    }
}
