/*
 * View binding that resolves the children of the coordinator_layout resource into typed fields.
 * inflate creates the tree unattached and hands it to bind. bind finds each required view by id in
 * a fixed order, wraps the included section in IncludedToolbarBinding, and throws with the
 * resource name of the first view it cannot find. Several field names differ from the ids they are
 * looked up with, so match a field to its id in bind and not by its name.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout with three buttons, a frame, a ivBack group, two icons, a
 * CoordinatorLayout, an included toolbar and a title.
 */
public final class CoordinatorLayoutBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot as the top view of the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button btnSubmitUserInfo;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final FrameLayout frame;

  /**
   * Declared as a LinearLayout and filled from the iv_back id; a view of another type under that
   * id fails the cast at assignment with ClassCastException.
   */
  @NonNull
  public final LinearLayout ivBack;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView ivEventHeader;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Holds the binding of the layout included under content_include, not the included view itself.
   */
  @NonNull
  public final IncludedToolbarBinding layoutLuckyDrawContainer;

  @NonNull
  public final TextView title;

  private CoordinatorLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRegister,
      @NonNull Button btnSubmitUserInfo, @NonNull Button btnVerify, @NonNull FrameLayout frame,
      @NonNull LinearLayout ivBack, @NonNull ImageView iconLeft, @NonNull ImageView ivEventHeader,
      @NonNull CoordinatorLayout coordinator, @NonNull IncludedToolbarBinding layoutLuckyDrawContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.btnSubmitUserInfo = btnSubmitUserInfo;
    this.btnVerify = btnVerify;
    this.frame = frame;
    this.ivBack = ivBack;
    this.iconLeft = iconLeft;
    this.ivEventHeader = ivEventHeader;
    this.coordinator = coordinator;
    this.layoutLuckyDrawContainer = layoutLuckyDrawContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that bind receives the inflated root rather
    // than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.coordinator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // button_one, button_two and button_three fill btnRegister, btnSubmitUserInfo and btnVerify
      // in that order; renaming an id in the layout means changing the matching lookup here.
      id = R.id.button_one;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.button_two;
      Button btnSubmitUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitUserInfo == null) {
        break missingId;
      }

      id = R.id.button_three;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iv_back;
      LinearLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      // The icon_right view is stored in ivEventHeader.
      id = R.id.icon_right;
      ImageView ivEventHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivEventHeader == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      // The include is fetched as a plain View and null-checked before IncludedToolbarBinding.bind
      // converts it, so a missing include is reported with its own id.
      id = R.id.content_include;
      View layoutLuckyDrawContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutLuckyDrawContainer == null) {
        break missingId;
      }
      IncludedToolbarBinding binding_contentInclude = IncludedToolbarBinding.bind(layoutLuckyDrawContainer);

      // The title field comes from tv_title.
      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments must follow the private constructor's parameter order exactly, because several
      // share a type and a swap would still compile; the cast throws ClassCastException if the top
      // view is not a ConstraintLayout.
      return new CoordinatorLayoutBinding((ConstraintLayout) rootView, btnRegister, btnSubmitUserInfo,
          btnVerify, frame, ivBack, iconLeft, ivEventHeader, coordinator, binding_contentInclude,
          title);
    }
    // Reached only through a break; the last id tried names the missing view, so a layout without
    // frame produces a message ending in that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
