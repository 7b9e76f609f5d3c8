/*
 * View binding for list_item_3, a LinearLayout root that is also exposed as the body layout. bind
 * checks each required child in a fixed order, wraps the two included layouts in their own binding
 * types, and throws with the resource name of the first view missing. The constructor then binds
 * two more included panels, the navbar and the retry panel, by calling findViewById on the root
 * itself.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomBarBinding includeToolbar;

  @NonNull
  public final EmptyStateBinding includeFooter;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /** The podcast list's navbar (include_podcast_navbar). */
  @NonNull
  public final IncludePodcastNavbarBinding layoutNavbar;

  /** The retry panel shown when the first page fails (include_podcast_retry). */
  @NonNull
  public final ErrorViewBinding layoutRetry;

  /**
   * The navbar and retry bindings are not parameters; they are looked up here. They therefore skip
   * the missing-id checks in bind, and what happens when one is absent depends on their own bind
   * methods.
   */
  private ListItemBinding3(@NonNull LinearLayout rootView, @NonNull BottomBarBinding includeToolbar,
      @NonNull EmptyStateBinding includeFooter, @NonNull LinearLayout bodyLayout,
      @NonNull RelativeLayout leftLayout, @NonNull RelativeLayout rightLayout,
      @NonNull RecyclerView recyclerList, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.includeFooter = includeFooter;
    this.bodyLayout = bodyLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.layoutNavbar = IncludePodcastNavbarBinding.bind(rootView.findViewById(my.com.fendavel.radiox.R.id.layout_navbar));
    this.layoutRetry = ErrorViewBinding.bind(rootView.findViewById(my.com.fendavel.radiox.R.id.layout_retry));
    this.recyclerList = recyclerList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToParent true needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding3 bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to the missing view's id. The order of the checks
    // decides which id is reported when several views are absent.
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The include's root, found under include_toolbar, is wrapped in its own binding type before
      // the next lookup.
      BottomBarBinding binding_includeToolbar = BottomBarBinding.bind(includeToolbar);

      // The footer include is looked up under the empty_state id, not an id matching its field
      // name.
      id = R.id.empty_state;
      View includeFooter = ViewBindings.findChildViewById(rootView, id);
      if (includeFooter == null) {
        break missingId;
      }
      EmptyStateBinding binding_includeFooter = EmptyStateBinding.bind(includeFooter);

      // Needs no lookup because it is the root view itself, so bodyLayout and getRoot() return the
      // same object. A root that is not a LinearLayout throws ClassCastException here, once both
      // includes are found.
      LinearLayout bodyLayout = (LinearLayout) rootView;

      id = R.id.left_layout;
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.recycler_list_2;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.title_text_7;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_3;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout again; this cannot fail once the bodyLayout cast above
      // has succeeded.
      return new ListItemBinding3((LinearLayout) rootView, binding_includeToolbar,
          binding_includeFooter, bodyLayout, leftLayout, rightLayout, recyclerList, titleText,
          subtitleText);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
