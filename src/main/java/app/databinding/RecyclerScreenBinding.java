/*
 * Plain view binding, with no variables or rebinding, for the recycler screen layout. inflate
 * creates the view tree and hands it to bind. bind finds each required child by id and throws a
 * NullPointerException naming the first id that is absent. The result holds final references to
 * the root and its children, and getRoot returns the root RelativeLayout.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerScreenBinding implements ViewBinding {
  /**
   * The same object as layoutEmpty: bind uses the root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RelativeLayout layoutBottomLeft;

  @NonNull
  public final RelativeLayout layoutBottomRight;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final RelativeLayout layoutEmpty;

  @NonNull
  public final RecyclerView recyclerList;

  private RecyclerScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout layoutMain, @NonNull ImageView imageIcon,
      @NonNull LinearLayout layoutTop, @NonNull RelativeLayout layoutBottomLeft,
      @NonNull RelativeLayout layoutBottomRight, @NonNull LinearLayout layoutFooter,
      @NonNull RelativeLayout layoutEmpty, @NonNull RecyclerView recyclerList) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.imageIcon = imageIcon;
    this.layoutTop = layoutTop;
    this.layoutBottomLeft = layoutBottomLeft;
    this.layoutBottomRight = layoutBottomRight;
    this.layoutFooter = layoutFooter;
    this.layoutEmpty = layoutEmpty;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so that its layout params are used, and the view is
    // added by hand below. When attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.recycler_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A labelled block: any break jumps past the return to the throw, with id still holding the
    // lookup that failed.
    missingId: {
      id = R.id.layout_main;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_bottom_left;
      RelativeLayout layoutBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomLeft == null) {
        break missingId;
      }

      id = R.id.layout_bottom_right;
      RelativeLayout layoutBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomRight == null) {
        break missingId;
      }

      id = R.id.layout_footer;
      LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      // The root itself serves as the empty layout, so it needs no lookup or null check. The cast
      // fails with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout layoutEmpty = (RelativeLayout) rootView;

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      return new RecyclerScreenBinding((RelativeLayout) rootView, layoutMain, imageIcon, layoutTop,
          layoutBottomLeft, layoutBottomRight, layoutFooter, layoutEmpty, recyclerList);
    }
    // getResourceName gives the full package:type/name string for the id, so the message names the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
