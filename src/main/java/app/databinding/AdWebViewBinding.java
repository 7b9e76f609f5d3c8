/*
 * View binding for a layout that holds a WebView with a progress bar, title, image, button and an
 * included header section. inflate builds the view tree and passes its root to bind. bind looks up
 * every required child by id, wraps the header in ToolbarBinding, and either returns a binding
 * holding all the references or throws for the first view it cannot find. getRoot returns the top
 * ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obleno.sdk.R;

public final class AdWebViewBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which is what the ViewBinding contract uses as the
   * layout's top view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView image;

  /**
   * Holds a binding for the included header, not a plain view; the header's own children are
   * reached through it.
   */
  @NonNull
  public final ToolbarBinding contentInclude;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webView;

  private AdWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Button button, @NonNull ImageView image, @NonNull ToolbarBinding contentInclude,
      @NonNull LinearLayout container, @NonNull ProgressBar progress,
      @NonNull ConstraintLayout content, @NonNull TextView title, @NonNull WebView webView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.button = button;
    this.image = image;
    this.contentInclude = contentInclude;
    this.container = container;
    this.progress = progress;
    this.content = content;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the view by hand so that bind receives the inflated root and not the
    // parent; when attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.ad_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup records its id first, so after a break the value left in id is the one
      // reported at the end.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.header_layout;
      // The include is fetched as a plain View and checked for null before it is wrapped, so a
      // missing include is reported under its own id.
      View contentInclude = ViewBindings.findChildViewById(rootView, id);
      if (contentInclude == null) {
        break missingId;
      }
      ToolbarBinding binding_contentInclude = ToolbarBinding.bind(contentInclude);

      id = R.id.container_3;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here even when every child was found.
      return new AdWebViewBinding((ConstraintLayout) rootView, barrier, button, image,
          binding_contentInclude, container, progress, content, title, webView);
    }
    // Reached only after a break; getResourceName turns the numeric id back into its resource name
    // so the message names the view, for example web_view when the WebView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
