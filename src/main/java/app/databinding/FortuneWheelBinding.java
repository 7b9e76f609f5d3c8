/*
 * Binds a wheel screen that holds an included header layout and several optional included
 * sub-layouts. Two String variables, the wheel title and subtitle, arrive through setVariable, the
 * typed setters or the setHeaderText/setSubtitle aliases; each setter sets a dirty bit, notifies
 * observers and requests a rebind. executeBindings turns the strings into image loads through
 * BindingAdapters.loadImageUri, then runs the included header's own bindings. Invalidation,
 * pending checks and the lifecycle owner are forwarded to the header so both refresh together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.adapters.BindingAdapters;
import my.com.fendavel.radiox.R;

public class FortuneWheelBinding extends WheelScreenBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // 23 is the slot count. Indices 0 to 22 cover the root, tagged views, the included header and
    // every id-mapped view below.
    includedLayouts = new IncludedLayouts(23);
    // Inside the view at slot 1, the include_gamification_header layout is bound and its binding
    // is placed in slot 12.
    includedLayouts.setIncludes(1, 
            new String[] {"include_gamification_header"},
            new int[] {12},
            new int[] {R.layout.include_gamification_header});
    viewIdMap = new SparseIntArray();
    // Slots 6 to 11 hold included views that the constructor wraps through their own bind methods
    // when present.
    viewIdMap.put(R.id.includedButton, 6);
    viewIdMap.put(R.id.includedCloseButton, 7);
    viewIdMap.put(R.id.includedDefaultButton, 8);
    viewIdMap.put(R.id.includedDestructiveButton, 9);
    viewIdMap.put(R.id.includedDismissButton, 10);
    viewIdMap.put(R.id.includedDone, 11);
    viewIdMap.put(R.id.close_button, 13);
    viewIdMap.put(R.id.startGuide, 14);
    viewIdMap.put(R.id.endGuide, 15);
    viewIdMap.put(R.id.info_view, 16);
    viewIdMap.put(R.id.icon_view, 17);
    viewIdMap.put(R.id.content_layout, 18);
    viewIdMap.put(R.id.logo_view, 19);
    viewIdMap.put(R.id.myView, 20);
    viewIdMap.put(R.id.titleText, 21);
    viewIdMap.put(R.id.subtitleText, 22);
  }

  /**
   * Starting at -1 (all bits set) keeps a binding pending until the constructor narrows it to the
   * full-refresh bit.
   */
  private long dirtyFlags = -1;

  public FortuneWheelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includedLayouts, viewIdMap));
  }

  private FortuneWheelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves local field id 0 for the included header, the only case
    // onFieldChange handles. Optional includes become null when their slot is empty.
    super(bindingComponent, root, 1
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[19]
        , (androidx.constraintlayout.widget.Guideline) bindings[18]
        , (app.databinding.HeaderBinding2) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.ImageView) bindings[5]
        , bindings[6] != null ? app.databinding.ButtonBinding.bind((android.view.View) bindings[6]) : null
        , bindings[11] != null ? app.databinding.DialogButtonsBinding.bind((android.view.View) bindings[11]) : null
        , bindings[7] != null ? app.databinding.TextBinding.bind((android.view.View) bindings[7]) : null
        , bindings[8] != null ? app.databinding.ButtonsFormBinding.bind((android.view.View) bindings[8]) : null
        , bindings[10] != null ? app.databinding.MiniPlayerBinding.bind((android.view.View) bindings[10]) : null
        , bindings[9] != null ? app.databinding.PaymentFormBinding.bind((android.view.View) bindings[9]) : null
        , (androidx.constraintlayout.widget.Group) bindings[22]
        , (android.view.View) bindings[17]
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[14]
        , (androidx.constraintlayout.widget.Guideline) bindings[15]
        , (android.widget.TextView) bindings[21]
        , (my.com.fendavel.radiox.presentation.commons.view.FortuneWheelContainerView) bindings[16]
        );
    this.closeButton.setTag(null);
    this.headerLayout.setTag(null);
    this.footerLayout.setTag(null);
    // Marks the header as contained by this binding, so its rebinds run through this binding's
    // pass instead of on their own.
    setContainedBinding(this.includedHeader);
    this.iconView.setTag(null);
    this.wheelContainer.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit layout: 0x1 header changed, 0x2 title, 0x4 subtitle, 0x8 full refresh.
        dirtyFlags = 0x8L;
    }
    // The header is invalidated too, so its views refresh in the same pass.
    includedHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // The screen also counts as pending while the header has unapplied changes.
    if (includedHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 58 is the wheel title id and 73 the wheel subtitle id. Any other id returns false.
    if (58 == variableId) {
      setWheelTitle((java.lang.String) variable);
    }
    else    if (73 == variableId) {
      setWheelSubtitle((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setWheelTitle(@Nullable String titleText) {
    this.titleText = titleText;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(58);
    super.requestRebind();
  }

  /** The header text of the other layout variant is this layout's wheel title. */
  @Override
  public void setHeaderText(@Nullable String headerText) {
    setWheelTitle(headerText);
  }

  /** The subtitle of the other layout variant is this layout's wheel subtitle. */
  @Override
  public void setSubtitle(@Nullable String subtitle) {
    setWheelSubtitle(subtitle);
  }

  @Override
  @Nullable
  public String getWheelTitle() {
    return titleText;
  }

  @Override
  @Nullable
  public String getWheelSubtitle() {
    return subtitleText;
  }

  @Override
  public void setWheelSubtitle(@Nullable String subtitleText) {
    this.subtitleText = subtitleText;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(73);
    super.requestRebind();
  }

  @java.lang.Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner on lets the header observe lifecycle-aware values as well.
    includedHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the included header, is handled. Any other id returns false and causes
    // no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludedHeader((app.databinding.HeaderBinding2) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludedHeader(app.databinding.HeaderBinding2 IncludedHeader, int fieldId) {
    // field id 0 means every property of the included header changed
    if (fieldId == 0) {
      synchronized(this) {
              // Records the header change in bit 0x1; returning true makes the base class schedule
              // a rebind.
              dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String titleText = this.titleText;
    java.lang.String subtitleText = this.subtitleText;

    // 0xc is the subtitle bit 0x4 plus the full bit 0x8. After setWheelSubtitle the flags are 0x4,
    // and 0x4 & 0xc ≠ 0, so closeButton loads from subtitleText. After only setWheelTitle the
    // flags are 0x2, and 0x2 & 0xc = 0, so closeButton is left alone.
    if ((dirtyFlags & 0xcL) != 0) {
        BindingAdapters.loadImageUri(this.closeButton, subtitleText);
    }
    // The mask 0xa is the title bit plus the full bit. iconView loads its image from titleText.
    if ((dirtyFlags & 0xaL) != 0) {
        BindingAdapters.loadImageUri(this.iconView, titleText);
    }
    // Runs on every pass, whatever the flags, so the header applies its own pending changes after
    // this screen's views.
    executeBindingsOn(includedHeader);
  }
}
