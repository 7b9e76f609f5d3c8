/*
 * Holds the views of a list screen layout: a progress bar, an image, two side containers, a list
 * and its parent layout, plus a retry button. The constructor stores the views its caller located
 * and looks up the retry button itself under the given root. inflate builds an instance from the
 * list_fragment layout through the data binding library.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout leftContainer;

  @NonNull
  public final RelativeLayout rightContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout listLayout;

  /** The retry button in the retry container, looked up by id. */
  public final ImageView ivRetryButton;

  protected ListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, ImageView imageView, RelativeLayout leftContainer,
      RelativeLayout rightContainer, RecyclerView recyclerView, LinearLayout listLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.imageView = imageView;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.recyclerView = recyclerView;
    this.listLayout = listLayout;
    // findViewById searches the root and its descendants and returns null when no view has
    // iv_retry_button. Unlike the other fields, this one may therefore be null.
    this.ivRetryButton = _root.findViewById(my.com.fendavel.radiox.R.id.iv_retry_button);
  }

  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component set through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<ListFragmentBinding>inflateInternal(inflater, R.layout.list_fragment, null, false, component);
  }
}
