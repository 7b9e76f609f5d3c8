/*
 * Wraps a layout made of a header include and a list under a LinearLayout root. inflate builds the
 * view from recycler_container and hands it to bind. bind finds the header and the list by id,
 * binds the header through IncludeNavbarBackBinding, and throws with a message naming the first id
 * it could not find.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final IncludeNavbarBackBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerContainerBinding(@NonNull LinearLayout rootLayout, @NonNull IncludeNavbarBackBinding header,
      @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecyclerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterwards. With attachToParent true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.recycler_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerContainerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being searched, so a break leaves the missing one for the
    // error message below.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      IncludeNavbarBackBinding headerBinding = IncludeNavbarBackBinding.bind(header);

      id = R.id.recycler_view_2;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of another type throws ClassCastException.
      return new RecyclerContainerBinding((LinearLayout) rootView, headerBinding, recyclerView);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
