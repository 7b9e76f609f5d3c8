/*
 * Binds a search result screen driven by two variables. A Boolean enabled flag switches two groups
 * of views between VISIBLE and GONE, and a query string appears in three text views. setVariable
 * and the typed setters each set one dirty bit and request a rebind. executeBindings reads and
 * clears the flags under the lock, derives visibilities and messages only for the bits that are
 * set, then writes them to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import my.com.fendavel.radiox.R;

public class SearchResultBinding extends ToggleScreenBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Slots 8 to 13 are found by id. The other slots, 0 to 7, are not in this map.
    viewIdMap.put(R.id.bottom_bar, 8);
    viewIdMap.put(R.id.second_card_view, 9);
    viewIdMap.put(R.id.first_card_view, 10);
    viewIdMap.put(R.id.second_card_layout, 11);
    viewIdMap.put(R.id.recycler, 12);
    viewIdMap.put(R.id.subtitle, 13);
  }

  private long dirtyFlags = -1;

  @NonNull
  private final RelativeLayout contentLayout2;

  @NonNull
  private final TextView titleText;

  public SearchResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 slots cover indices 0 to 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
  }

  private SearchResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0: the binding observes no fields, so only the setters trigger rebinds.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.ImageView) bindings[13]
        , bindings[8] != null ? BottomBarBinding.bind((android.view.View) bindings[8]) : null
        , (android.widget.LinearLayout) bindings[0]
        , (com.google.android.material.card.MaterialCardView) bindings[6]
        , (com.google.android.material.card.MaterialCardView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.closeButton.setTag(null);
    this.footerLayout.setTag(null);
    // contentLayout2 and titleText are held only by this class; the other views are base-class
    // fields.
    this.contentLayout2 = (android.widget.RelativeLayout) bindings[5];
    this.contentLayout2.setTag(null);
    this.titleText = (android.widget.TextView) bindings[7];
    this.titleText.setTag(null);
    this.secondCardMsg1.setTag(null);
    this.secondCardMsg2.setTag(null);
    this.subtitleView.setTag(null);
    this.bodyView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit layout: 0x1 enabled, 0x2 query, 0x4 full refresh.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 27 is the enabled id and 16 the query id. Any other id returns false.
    if (27 == variableId) {
      setEnabled((java.lang.Boolean) variable);
    }
    else if (16 == variableId) {
      setSubtitle((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEnabled(@Nullable Boolean enabled) {
    this.enabled = enabled;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public void setSubtitle(@Nullable String subtitle) {
    // The query is stored in the inherited title field, which executeBindings reads back as
    // subtitle.
    this.title = subtitle;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.Boolean enabled = this.enabled;
    boolean enabledRead1 = false;
    int enabledViewVISIBLEViewGONE = 0;
    int enabledViewGONEViewVISIBLE = 0;
    java.lang.String subtitle = this.title;
    java.lang.String subtitleMessage = null;
    java.lang.String titleMessage = null;

    if ((dirtyFlags & 0x5L) != 0) {
          // read enabled
          enabledRead1 = ViewDataBinding.safeUnbox(enabled);
      // Tests the same mask again and sets 0x10|0x40 for true or 0x8|0x20 for false on the local
      // copy. Nothing below reads those bits.
      if((dirtyFlags & 0x5L) != 0) {
        if(enabledRead1) {
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x8L;
            dirtyFlags |= 0x20L;
        }
      }
      // read enabled ? VISIBLE : GONE
      enabledViewVISIBLEViewGONE = ((enabledRead1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      // read enabled ? GONE : VISIBLE
      enabledViewGONEViewVISIBLE = ((enabledRead1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    if ((dirtyFlags & 0x6L) != 0) {
          // With query q, subtitle prefix P, title prefix T and suffix S, the subtitle becomes P
          // "q" and the title becomes T "q" S. For q = jazz: P "jazz" and T "jazz" S. A null q is
          // concatenated as the text null.
          java.lang.String subtitlePrefix = subtitleView.getResources().getString(R.string.search_result_subtitle_prefix) + " \"" + subtitle;
          java.lang.String titlePrefix = titleText.getResources().getString(R.string.search_result_title_prefix) + " \"" + subtitle;
          subtitleMessage = ((subtitlePrefix) + ("\""));
          java.lang.String titleQuoted = ((titlePrefix) + ("\" "));
          titleMessage = ((titleQuoted) + (titleText.getResources().getString(R.string.search_result_title_suffix)));
    }
    // enabled true hides closeButton and bodyView and shows the other four views; false does the
    // reverse.
    if ((dirtyFlags & 0x5L) != 0) {
            this.closeButton.setVisibility(enabledViewGONEViewVISIBLE);
            this.contentLayout2.setVisibility(enabledViewVISIBLEViewGONE);
            this.secondCardMsg1.setVisibility(enabledViewVISIBLEViewGONE);
            this.secondCardMsg2.setVisibility(enabledViewVISIBLEViewGONE);
            this.subtitleView.setVisibility(enabledViewVISIBLEViewGONE);
            this.bodyView.setVisibility(enabledViewGONEViewVISIBLE);
    }
    // bodyView shows the raw query, while the other two show the quoted messages.
    if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitleMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyView, subtitle);
    }
  }
}
