/*
 * Abstract data-binding holder for the fragment_video_feed layout. It exposes the header image,
 * recycler view and title text, plus the nested bindings of two included layouts, a toolbar and an
 * empty state. Both inflate overloads inflate that layout through inflateInternal with no parent
 * and no attachment.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerPageBinding extends ViewDataBinding {
  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ToolbarBinding headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * The included layouts arrive as ready-made nested bindings, so callers reach their views
   * through emptyState and headerLayout rather than as direct fields.
   */
  protected RecyclerPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headerImage, ToolbarBinding headerLayout, EmptyStateBinding emptyState,
      RecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerImage = headerImage;
    this.headerLayout = headerLayout;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @NonNull
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerPageBinding>inflateInternal(inflater, R.layout.fragment_video_feed, null, false, component);
  }
}
