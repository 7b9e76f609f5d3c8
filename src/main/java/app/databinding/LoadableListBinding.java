/*
 * Abstract data binding for a list screen with a progress bar, an empty-state panel and a message
 * text. It also holds two Boolean flags, refresh and loading, which a concrete subclass stores
 * through the abstract setters. No inflate helpers are declared, so instances come from the data
 * binding library's own inflate or bind calls.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadableListBinding extends ViewDataBinding {
  /**
   * Both flags stay null until their setters run, and the nullable setters accept null.
   */
  @Bindable
  protected Boolean mRefreshFlag;

  @Bindable
  protected Boolean mLoadingFlag;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView messageText;

  protected LoadableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, ProgressBar progressBar, RelativeLayout emptyLayout,
      RecyclerView recyclerList, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.progressBar = progressBar;
    this.emptyLayout = emptyLayout;
    this.recyclerList = recyclerList;
    this.messageText = messageText;
  }

  public abstract void setRefreshFlag(@Nullable Boolean refreshFlag);

  public abstract void setLoadingFlag(@Nullable Boolean loadingFlag);
}
