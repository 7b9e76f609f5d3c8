/*
 * Wraps one inflated list-screen layout, whose root is a LinearLayout, in an object that holds
 * typed references to its views. inflate creates the view tree and hands it to bind. bind looks up
 * each child by id and either builds the binding or throws when a required view is absent, so
 * every field is non-null once construction succeeds.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class that provides direct access to all the views that have an id defined
 * in its layout file in one place, so that you don't have to call findViewById over and over.
 */
public final class ContentListBinding4 implements ViewBinding {
  /**
   * The root view; contentLayout points to the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView coverImage;

  /**
   * Binding for the included toolbar layout, produced by ProgressBarBinding4.bind on the child
   * found under R.id.toolbar.
   */
  @NonNull
  public final ProgressBarBinding4 toolbar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView ivUpcomingHighlightClose;

  private ContentListBinding4(@NonNull LinearLayout rootLayout, @NonNull ImageView coverImage,
      @NonNull ProgressBarBinding4 toolbar, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout emptyLayout, @NonNull RecyclerView itemList,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ImageView ivUpcomingHighlightClose) {
    this.rootLayout = rootLayout;
    this.coverImage = coverImage;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.itemList = itemList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.ivUpcomingHighlightClose = ivUpcomingHighlightClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ContentListBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentListBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards, so the root gets the parent's layout
    // params without being added twice. With attachToParent true, parent must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.content_list_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentListBinding4 bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break out of the labeled block the error message
    // names the first missing view.
    int id;
    missingId: {
      id = R.id.cover_image_2;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ProgressBarBinding4 toolbar_ = ProgressBarBinding4.bind(toolbar);

      // The root itself serves as contentLayout; no lookup is done, so this step never takes the
      // missing path, but a root that is not a LinearLayout throws ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.empty_layout_2;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.title_text_5;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_4;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = my.com.fendavel.radiox.R.id.iv_upcoming_highlight_close;
      ImageView ivUpcomingHighlightClose = ViewBindings.findChildViewById(rootView, id);
      if (ivUpcomingHighlightClose == null) {
        break missingId;
      }

      return new ContentListBinding4((LinearLayout) rootView, coverImage, toolbar_, contentLayout,
          emptyLayout, itemList, titleText, subtitleText, ivUpcomingHighlightClose);
    }
    // Reached only through break missingId; getResourceName turns the numeric id into its full
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
