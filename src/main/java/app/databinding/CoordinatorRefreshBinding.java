/*
 * Holds typed references to the views of the coordinator_refresh layout, with the toolbar and
 * empty-state includes exposed as their own bindings. The class is abstract: inflate passes the
 * layout to ViewDataBinding.inflateInternal, which builds the concrete subclass, and that subclass
 * fills every final field through the protected constructor.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class CoordinatorRefreshBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final HeaderMainBinding toolbar;

  @NonNull
  public final ContentBinding emptyState;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The first three arguments go unchanged to ViewDataBinding; the view arguments are stored once,
   * since the fields are final.
   */
  protected CoordinatorRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinator, HeaderMainBinding toolbar, ContentBinding emptyState,
      LinearLayout contentLayout, LinearLayout errorLayout, LinearLayout loadingLayout,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
    this.toolbar = toolbar;
    this.emptyState = emptyState;
    this.contentLayout = contentLayout;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static CoordinatorRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, so callers without a custom component can use this
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoordinatorRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached, so the caller must add
    // getRoot() to a hierarchy itself.
    return (CoordinatorRefreshBinding) ViewDataBinding.inflateInternal(inflater, R.layout.coordinator_refresh, null, false, component);
  }
}
