/*
 * Holds references to a list screen's root, back button, logo, an included toolbar binding,
 * content and toolbar layouts, a RecyclerView, and title and subtitle text, and supplies static
 * inflate helpers. Both inflate overloads end in ViewDataBinding.inflateInternal with the
 * fragment_alarm layout, no parent and attachToParent false. The caller therefore has to add the
 * returned root to a container itself.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView logoImage;

  /**
   * The included toolbar is exposed as its own ToolbarBinding rather than as a View, so its child
   * views are reached through that binding.
   */
  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageButton backButton, ImageView logoImage,
      ToolbarBinding header, LinearLayout contentLayout, RelativeLayout toolbarLayout,
      RecyclerView recyclerView, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.logoImage = logoImage;
    this.header = header;
    this.contentLayout = contentLayout;
    this.toolbarLayout = toolbarLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent from DataBindingUtil; the two-argument form lets a
    // caller pass a different component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListScreenBinding>inflateInternal(inflater, R.layout.fragment_alarm, null, false, component);
  }
}
