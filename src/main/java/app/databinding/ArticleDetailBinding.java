/*
 * Binds an article detail layout of 40 view slots to six String variables and one included header
 * layout. Each setter stores its value, sets its own bit in mDirtyFlags under the instance lock
 * and asks for a rebind. executeBindings later takes and clears those bits in one locked step,
 * then pushes only the changed values into views: two image URIs, three text fields and the button
 * text. The included header binding is invalidated, checked for pending work, given the lifecycle
 * owner and executed together with this one, so both stay in step.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

/**
 * Extends HomeBinding2, whose constructor receives the looked-up views and exposes them as fields
 * such as thirdTextView and iclGamificationHeader.
 */
public class ArticleDetailBinding extends HomeBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending changes: 0x1 header include, 0x2 description, 0x4 section title, 0x8
     * subtitle, 0x10 button text, 0x20 footer text, 0x40 title, 0x80 full invalidation. It starts
     * with all bits set, then the constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;
    /**
     * Views in slots 1, 2, 6, 9 and 10 are kept privately here; of these, mboundView1, 2, 6 and 9
     * receive values in executeBindings.
     */
    private final android.widget.ImageView mboundView1;
    private final android.widget.LinearLayout mboundView10;
    @Nullable
    private final app.databinding.ToolbarBinding mboundView11;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView9;

    static {
        // Size 40 matches the slot count passed to mapBindings, so slots 0 through 39 can be
        // filled from tags, this include table and sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(40);
        // The view in slot 3 hosts one include. Its binding is stored in slot 12 and passed to the
        // superclass as iclGamificationHeader.
        sIncludes.setIncludes(3,
                new String[] {"include_gamification_header"},
                new int[] {12},
                new int[] {R.layout.include_gamification_header});
        // Maps plain view ids to slots 13 to 39; these views are looked up by id only and handed
        // to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_top, 13);
        sViewsWithIds.put(R.id.frame_second, 14);
        sViewsWithIds.put(R.id.bottom_layout, 15);
        sViewsWithIds.put(R.id.guideline_left, 16);
        sViewsWithIds.put(R.id.guideline_start, 17);
        sViewsWithIds.put(R.id.card_2, 18);
        sViewsWithIds.put(R.id.text_first, 19);
        sViewsWithIds.put(R.id.recycler_view, 20);
        sViewsWithIds.put(R.id.first_scroll_view, 21);
        sViewsWithIds.put(R.id.ninth_text_view, 22);
        sViewsWithIds.put(R.id.skip_layout, 23);
        sViewsWithIds.put(R.id.top_image, 24);
        sViewsWithIds.put(R.id.third_text_view, 25);
        sViewsWithIds.put(R.id.second_scroll_view, 26);
        sViewsWithIds.put(R.id.tenth_text_view, 27);
        sViewsWithIds.put(R.id.second_relative_layout, 28);
        sViewsWithIds.put(R.id.card_view, 29);
        sViewsWithIds.put(R.id.fourth_text_view, 30);
        sViewsWithIds.put(R.id.second_text_view, 31);
        sViewsWithIds.put(R.id.secondary_button_2, 32);
        sViewsWithIds.put(R.id.primary_button_2, 33);
        sViewsWithIds.put(R.id.tertiary_button, 34);
        sViewsWithIds.put(R.id.dots_indicator, 35);
        sViewsWithIds.put(R.id.guideline_bottom, 36);
        sViewsWithIds.put(R.id.guideline_end, 37);
        sViewsWithIds.put(R.id.image_third, 38);
        sViewsWithIds.put(R.id.frame_first, 39);
    }

    public ArticleDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and returns a 40-element array indexed by
        // slot, which the private constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ArticleDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, the one observed field being the included header at
        // local field id 0, followed by the views cast from their slots; the two nulls leave those
        // superclass fields empty.
        super(bindingComponent, root, 1
                , (com.google.android.material.card.MaterialCardView) bindings[29]
                , null
                , null
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (android.view.View) bindings[18]
                , (my.com.fendavel.radiox.presentation.commons.view.DotsIndicator) bindings[35]
                , (android.widget.FrameLayout) bindings[39]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.constraintlayout.widget.Guideline) bindings[17]
                , (androidx.constraintlayout.widget.Guideline) bindings[37]
                , (android.widget.ImageView) bindings[24]
                , (app.databinding.HeaderBinding2) bindings[12]
                , (android.widget.ImageView) bindings[38]
                , (androidx.recyclerview.widget.RecyclerView) bindings[20]
                , (androidx.constraintlayout.widget.Guideline) bindings[13]
                , (android.widget.Button) bindings[33]
                , (android.widget.Button) bindings[32]
                , (android.widget.Button) bindings[34]
                , (android.widget.RelativeLayout) bindings[23]
                , (android.widget.RelativeLayout) bindings[28]
                , (android.widget.RelativeLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ScrollView) bindings[21]
                , (android.widget.ScrollView) bindings[26]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[27]
                , (androidx.constraintlayout.widget.Guideline) bindings[16]
                , (androidx.constraintlayout.widget.Guideline) bindings[36]
                );
        // Marks the include as contained by this binding, so a rebind it requests is routed
        // through this one.
        setContainedBinding(this.iclGamificationHeader);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // Clearing the tag drops the marker the layout used for mapping, now that the view is held
        // in a field.
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = bindings[11] != null ? app.databinding.ToolbarBinding.bind((android.view.View) bindings[11]) : null;
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.thirdTextView.setTag(null);
        this.questionHeader.setTag(null);
        this.thirdConstraintLayout.setTag(null);
        this.fifthTextView.setTag(null);
        this.seventhTextView.setTag(null);
        this.sixthTextView.setTag(null);
        // Stores this binding on the root view so it can be retrieved from the view later.
        setRootTag(root);
        // Forces the first binding pass by setting bit 0x80, which every mask in executeBindings
        // includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x80 alone already selects every branch in
                // executeBindings.
                mDirtyFlags = 0x80L;
        }
        // The include keeps its own dirty flags, so it has to be invalidated separately.
        iclGamificationHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts too, because executeBindings runs it through
        // executeBindingsOn.
        if (iclGamificationHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by variable id to the matching setter; each id is the same one that setter
        // passes to notifyPropertyChanged. An unknown id returns false, and a non-null value that
        // is not a String fails the cast with ClassCastException.
        boolean variableSet = true;
        if (58 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else if (19 == variableId) {
            setSectionTitle((java.lang.String) variable);
        }
        else if (13 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (64 == variableId) {
            setButtonText((java.lang.String) variable);
        }
        else if (67 == variableId) {
            setFooterText((java.lang.String) variable);
        }
        else if (2 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDescription(@Nullable java.lang.String Description) {
        // Each setter follows the same order: store the field, set its dirty bit under the lock,
        // notify observers of the property, then request a rebind. Description uses bit 0x2, which
        // feeds the image in slot 2.
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setSectionTitle(@Nullable java.lang.String SectionTitle) {
        // Bit 0x4 makes executeBindings reload the image in slot 1 from this string.
        this.mSectionTitle = SectionTitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setButtonText(@Nullable java.lang.String ButtonText) {
        // Bit 0x10 refreshes three views at once, because the button text is shown in the fifth,
        // sixth and seventh text views.
        this.mButtonText = ButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setFooterText(@Nullable java.lang.String FooterText) {
        this.mFooterText = FooterText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the include observes with the same lifecycle owner as this binding.
        iclGamificationHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during binding sets a fresh bit
        // that is not lost and triggers the next pass instead.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values are read after the flags are cleared; a concurrent setter may make a value newer
        // than the snapshot, but its bit still causes another pass.
        java.lang.String description = mDescription;
        java.lang.String sectionTitle = mSectionTitle;
        java.lang.String subtitle = mSubtitle;
        java.lang.String buttonText = mButtonText;
        java.lang.String footerText = mFooterText;
        java.lang.String title = mTitle;

        // Each mask pairs one variable bit with 0x80. Example: after only setSubtitle, dirty is
        // 0x8; 0x8 & 0x84 is 0, so no image reload, while 0x8 & 0x88 is 0x8, so thirdTextView gets
        // the subtitle. After invalidateAll, dirty is 0x80 and every branch runs.
        if ((dirtyFlags & 0x84L) != 0) {
            app.adapters.BindingAdapters.loadImageUri(this.mboundView1, sectionTitle);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            app.adapters.BindingAdapters.loadImageUri(this.mboundView2, description);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, title);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, footerText);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdTextView, subtitle);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fifthTextView, buttonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sixthTextView, buttonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seventhTextView, buttonText);
        }
        // Runs the include's own pending bindings after this binding's views are updated.
        executeBindingsOn(iclGamificationHeader);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included header, is observed; any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeIncludeHeader((app.databinding.HeaderBinding2) object, fieldId);
    }

    private boolean onChangeIncludeHeader(app.databinding.HeaderBinding2 headerBinding, int fieldId) {
        // Field id 0 is taken as a change to the include as a whole: it sets bit 0x1 and returns
        // true, so the base class requests a rebind. Other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
}
