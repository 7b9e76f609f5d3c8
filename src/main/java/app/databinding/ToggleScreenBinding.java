/*
 * Abstract data binding base for the fragment_podcast_my_library_playlist layout. It exposes the
 * header, content and footer layouts, two cards, the list, the text views and an included bottom
 * bar binding. It also holds bindable enabled and title values, and leaves setEnabled and
 * setSubtitle to the concrete subclass. The static inflate methods create the layout through
 * ViewDataBinding without a parent, so the caller attaches the returned root.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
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

public abstract class ToggleScreenBinding extends ViewDataBinding {
  /**
   * Enabled and title values appear in both plain and m-prefixed forms; none of them is read in
   * this class.
   */
  @Bindable
  protected Boolean enabled;
  @Bindable
  protected String title;

  @Bindable
  protected Boolean mEnabled;

  @Bindable
  protected String mTitle;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView iconView;

  /**
   * Binding of an included layout rather than a view; its views are reached through this object.
   */
  @NonNull
  public final BottomBarBinding includedBinding;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final MaterialCardView secondCardMsg1;

  @NonNull
  public final MaterialCardView secondCardMsg2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView bodyView;

  protected ToggleScreenBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final RelativeLayout headerLayout,
      final RelativeLayout contentLayout, final ImageButton closeButton, final ImageView iconView,
      final BottomBarBinding includedBinding, final LinearLayout footerLayout,
      final MaterialCardView secondCardMsg1, final MaterialCardView secondCardMsg2,
      final RecyclerView recyclerView, final TextView titleView, final TextView subtitleView,
      final TextView bodyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.closeButton = closeButton;
    this.iconView = iconView;
    this.includedBinding = includedBinding;
    this.footerLayout = footerLayout;
    this.secondCardMsg1 = secondCardMsg1;
    this.secondCardMsg2 = secondCardMsg2;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.bodyView = bodyView;
  }

  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setSubtitle(@Nullable String subtitle);

  @NonNull
  public static ToggleScreenBinding inflate(@NonNull final LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToggleScreenBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Inflates with a null parent and attachToParent false, so the root gets no layout params from
    // a container; the component is forwarded to the binding for its binding adapters.
    return ViewDataBinding.<ToggleScreenBinding>inflateInternal(inflater, R.layout.fragment_podcast_my_library_playlist,
        null, false, component);
  }
}
