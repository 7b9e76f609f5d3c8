/*
 * Binds the screen_list layout to typed fields, including the included_player view wrapped in a
 * ToolbarBinding. inflate inflates the layout and hands the root to bind. bind looks up each
 * required descendant by id in a fixed order and builds the object, or throws a
 * NullPointerException naming the first id not found. The root RelativeLayout is returned by
 * getRoot and also exposed as footerRow. Two alias fields point at the same button and icon.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.fendavel.radiox.R;

public final class ScreenListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView icon;

  /** The language screen's names for button and icon. */
  @NonNull
  public final Button btnOnboardingPrefLanguageNext;

  /**
   * Same object as icon, assigned in the constructor. btnOnboardingPrefLanguageNext likewise
   * equals button, so changes through either name affect one view.
   */
  @NonNull
  public final ImageView ivOnboardingLanguageNavbarBack;

  /**
   * Wraps the included view; its child views are reached through this binding's own fields.
   */
  @NonNull
  public final ToolbarBinding includedPlayer;

  @NonNull
  public final LinearLayout listHeader;

  @NonNull
  public final RelativeLayout listRow;

  @NonNull
  public final RelativeLayout sideRow;

  /**
   * The root itself, not a child of it.
   */
  @NonNull
  public final RelativeLayout footerRow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView durationView;

  /**
   * Takes no separate arguments for the two alias fields and fills them from button and icon.
   */
  private ScreenListBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull ImageView icon, @NonNull ToolbarBinding includedPlayer,
      @NonNull LinearLayout listHeader, @NonNull RelativeLayout listRow,
      @NonNull RelativeLayout sideRow, @NonNull RelativeLayout footerRow,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView dateView, @NonNull TextView durationView) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.btnOnboardingPrefLanguageNext = button;
    this.ivOnboardingLanguageNavbarBack = icon;
    this.includedPlayer = includedPlayer;
    this.listHeader = listHeader;
    this.listRow = listRow;
    this.sideRow = sideRow;
    this.footerRow = footerRow;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.dateView = dateView;
    this.durationView = durationView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.screen_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this labelled block leaves it naming the
    // first view not found.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The icon field is filled from the id icon_2.
      id = R.id.icon_2;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.included_player;
      // Fetched as a plain View; its layout type is left to ToolbarBinding.bind.
      View includedPlayer = ViewBindings.findChildViewById(rootView, id);
      if (includedPlayer == null) {
        break missingId;
      }
      // Runs only after the null check above, so bind never receives null here.
      ToolbarBinding includedPlayerBinding = ToolbarBinding.bind(includedPlayer);

      id = R.id.list_header;
      LinearLayout listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      // The id layout_bottom_left fills the listRow field.
      id = R.id.layout_bottom_left;
      RelativeLayout listRow = ViewBindings.findChildViewById(rootView, id);
      if (listRow == null) {
        break missingId;
      }

      id = R.id.side_row;
      RelativeLayout sideRow = ViewBindings.findChildViewById(rootView, id);
      if (sideRow == null) {
        break missingId;
      }

      // Taken by cast because ViewBindings.findChildViewById searches only below the root. A root
      // that is not a RelativeLayout throws ClassCastException.
      RelativeLayout footerRow = (RelativeLayout) rootView;

      // Unlike the other ids, this one is camel case: recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.date_view;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.duration_view;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      return new ScreenListBinding((RelativeLayout) rootView, button, icon, includedPlayerBinding,
          listHeader, listRow, sideRow, footerRow, recyclerView, titleView, subtitleView, dateView,
          durationView);
    }
    // getResourceName yields the qualified name, e.g. package:id/date_view, which is used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
