/*
 * Binds the list_layout layout to typed fields. inflate inflates the layout and passes its root to
 * bind. bind looks up each required descendant by id in a fixed order and builds the object, or
 * throws a NullPointerException naming the first id it could not find. The root is a
 * RelativeLayout, returned by getRoot and also exposed as emptyLayout.
 */
package app.databinding;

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

import my.com.fendavel.radiox.R;

public final class ListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Found under the id header_image. Several fields here differ from their ids, so trace views by
   * id.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RelativeLayout playerLayout;

  @NonNull
  public final RelativeLayout sectionLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Same object as the root. bind takes it by cast because ViewBindings.findChildViewById checks
   * only the root's descendants, never the root itself.
   */
  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView imageView,
      @NonNull LinearLayout headerLayout, @NonNull RelativeLayout playerLayout,
      @NonNull RelativeLayout sectionLayout, @NonNull LinearLayout footerLayout,
      @NonNull RelativeLayout emptyLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.imageView = imageView;
    this.headerLayout = headerLayout;
    this.playerLayout = playerLayout;
    this.sectionLayout = sectionLayout;
    this.footerLayout = footerLayout;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place getRoot into a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards lets parent supply layout params while attaching
    // stays under attachToParent's control. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out of this labelled block leaves it naming the
    // view not found. The first absent view ends the search.
    missingId: {
      id = R.id.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The id layout_bottom_left feeds the playerLayout field.
      id = R.id.layout_bottom_left;
      RelativeLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.section_layout;
      RelativeLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout emptyLayout = (RelativeLayout) rootView;

      id = R.id.recycler_view_3;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ListLayoutBinding((RelativeLayout) rootView, containerLayout, imageView,
          headerLayout, playerLayout, sectionLayout, footerLayout, emptyLayout, recyclerView);
    }
    // getResourceName returns the qualified name, e.g. package:id/recycler_view_3, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
