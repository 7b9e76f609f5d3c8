/*
 * Binds a search bar layout rooted in a RelativeLayout to typed references for its input field,
 * its clear, search, back, mic and close icons, and an inner toolbar layout. The static bind looks
 * up each view by id in a fixed order. It either returns an instance with every field set or
 * throws, naming the first missing view.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.fendavel.radiox.R;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private SearchBarBinding(@NonNull RelativeLayout rootView, @NonNull EditText searchInput,
      @NonNull ImageView clearButton, @NonNull ImageView searchIcon, @NonNull ImageView backIcon,
      @NonNull ImageView micIcon, @NonNull RelativeLayout toolbarLayout,
      @NonNull ImageView closeIcon) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.searchIcon = searchIcon;
    this.backIcon = backIcon;
    this.micIcon = micIcon;
    this.toolbarLayout = toolbarLayout;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labeled block by break skips the constructor. id is assigned before each lookup,
    // so it still holds the failing id; for example, a layout without micIcon fails after the
    // first four lookups succeed.
    missingId: {
      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.clearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.micIcon;
      ImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all
      // seven children were found.
      return new SearchBarBinding((RelativeLayout) rootView, searchInput, clearButton, searchIcon,
          backIcon, micIcon, toolbarLayout, closeIcon);
    }
    // getResourceName converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
