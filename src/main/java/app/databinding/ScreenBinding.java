/*
 * Declares the abstract data binding for the screen layout. Final fields hold views and three
 * included-layout bindings, handed in once through the protected constructor, and protected
 * @Bindable fields hold data values whose setters subclasses implement. The static inflate methods
 * are the entry point: they inflate R.layout.screen through ViewDataBinding.inflateInternal and
 * return the typed binding.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScreenBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView coverImage;

  /**
   * Included layouts are exposed as their own binding objects rather than as raw views.
   */
  @NonNull
  public final PlayerInfoBinding headerBinding;

  @NonNull
  public final DualIncludeBinding toolbarBinding;

  @NonNull
  public final BottomBarBinding footerBinding;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout reactionBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  /**
   * loading is a primitive and defaults to false, while selected and enabled are boxed Booleans
   * that can also hold null.
   */
  @Bindable
  protected boolean loading;

  @Bindable
  protected Boolean selected;

  @Bindable
  protected Boolean enabled;

  @Bindable
  protected String description;

  @Bindable
  protected String hint;

  protected ScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, FrameLayout container, ImageView coverImage, PlayerInfoBinding headerBinding,
      DualIncludeBinding toolbarBinding, BottomBarBinding footerBinding, LinearLayout buttonBar,
      View divider, LinearLayout reactionBar, LinearLayout contentLayout, NestedScrollView scrollView,
      RelativeLayout headerLayout, RecyclerView listView, RecyclerView gridView, TextView titleText,
      TextView subtitleText) {
    // The superclass takes the component, the root and the count of observable local fields before
    // the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.container = container;
    this.coverImage = coverImage;
    this.headerBinding = headerBinding;
    this.toolbarBinding = toolbarBinding;
    this.footerBinding = footerBinding;
    this.buttonBar = buttonBar;
    this.divider = divider;
    this.reactionBar = reactionBar;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.headerLayout = headerLayout;
    this.listView = listView;
    this.gridView = gridView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Setters are abstract, so a subclass decides how each value is stored and when a rebind is
   * requested.
   */
  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setLoading(boolean loading);

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setDescription(@Nullable String description);

  public abstract void setHint(@Nullable String hint);

  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component set through DataBindingUtil as the default, which is null when none has
    // been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToParent false, so the returned root is not attached
    // anywhere and the caller must add it to a view hierarchy itself.
    return ViewDataBinding.<ScreenBinding>inflateInternal(inflater, R.layout.screen, null, false, component);
  }
}
