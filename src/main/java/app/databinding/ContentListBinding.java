/*
 * Holds typed references to ten child views of the content_list layout and to its ConstraintLayout
 * root, with no data variables and no rebinding. inflate builds the view tree and hands it to
 * bind. bind looks up every child by id and either returns a filled binding or throws, naming the
 * first id it could not find.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ContentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final ProgressBar progressBar10;

  @NonNull
  public final RelativeLayout relativeLayout5;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvNowPlayingList;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSubheader;

  @NonNull
  public final View view2;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ContentListBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
      @NonNull ImageView image, @NonNull ConstraintLayout layoutContainer,
      @NonNull ProgressBar progressBar10, @NonNull RelativeLayout relativeLayout5,
      @NonNull RecyclerView rvList, @NonNull RecyclerView rvNowPlayingList,
      @NonNull TextView tvHeader, @NonNull TextView tvSubheader, @NonNull View view2) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.layoutContainer = layoutContainer;
    this.progressBar10 = progressBar10;
    this.relativeLayout5 = relativeLayout5;
    this.rvList = rvList;
    this.rvNowPlayingList = rvNowPlayingList;
    this.tvHeader = tvHeader;
    this.tvSubheader = tvSubheader;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated on its own and attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that the returned view is the layout root; inflating with
    // attach set returns the parent instead, and bind could not use that.
    View root = inflater.inflate(R.layout.content_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block runs the lookups in order. The first null jumps past the return while id
    // still holds the id that failed, so the error names exactly that view.
    missingId: {
      id = R.id.negative_button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.container_3;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar10;
      ProgressBar progressBar10 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar10 == null) {
        break missingId;
      }

      id = R.id.relative_layout5;
      RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout5 == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rv_now_playing_list;
      RecyclerView rvNowPlayingList = ViewBindings.findChildViewById(rootView, id);
      if (rvNowPlayingList == null) {
        break missingId;
      }

      id = R.id.title_text_3;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.subtitle_text_3;
      TextView tvSubheader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubheader == null) {
        break missingId;
      }

      id = R.id.view2_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast fails.
      return new ContentListBinding((ConstraintLayout) rootView, button, image, layoutContainer,
          progressBar10, relativeLayout5, rvList, rvNowPlayingList, tvHeader, tvSubheader, view2);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
