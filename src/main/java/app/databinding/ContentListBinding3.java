/*
 * Abstract data-binding base for the content_list layout. It stores the laid-out views, with the
 * included toolbar as a nested ToolbarBinding, plus four bindable values whose setters a concrete
 * subclass implements. The static inflate methods go through ViewDataBinding.inflateInternal,
 * which builds that subclass for the layout and returns it typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import my.com.fendavel.radiox.R;

public abstract class ContentListBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  /**
   * A binding object for an included layout, not a View; its own fields give its child views.
   */
  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final RelativeLayout topRow;

  @NonNull
  public final RelativeLayout middleRow;

  @NonNull
  public final RelativeLayout bottomRow;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final TextView actionView;

  /**
   * Each bindable field holds the last value passed to its matching setter, read by the subclass
   * when it rebinds.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mSubtitle;

  @Bindable
  protected String mDescription;

  /**
   * Boxed, so it can be null. How null is displayed is left to the subclass's binding code.
   */
  @Bindable
  protected Boolean mShowIcon;

  /**
   * The superclass receives the root and the count of observed local fields. The views arrive
   * already found and are only stored here.
   */
  protected ContentListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ToolbarBinding header, LinearLayout listContainer, MaterialCardView card,
      RelativeLayout topRow, RelativeLayout middleRow, RelativeLayout bottomRow,
      RelativeLayout footer, RecyclerView recyclerView, TextView titleView, TextView subtitleView,
      TextView descriptionView, TextView durationView, TextView actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.header = header;
    this.listContainer = listContainer;
    this.card = card;
    this.topRow = topRow;
    this.middleRow = middleRow;
    this.bottomRow = bottomRow;
    this.footer = footer;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.descriptionView = descriptionView;
    this.durationView = durationView;
    this.actionView = actionView;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setDescription(@Nullable String description);

  public abstract void setShowIcon(@Nullable Boolean showIcon);

  @NonNull
  public static ContentListBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component, which is null unless one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot to a view tree
    // itself.
    return ViewDataBinding.<ContentListBinding3>inflateInternal(inflater, R.layout.content_list, null, false, component);
  }
}
