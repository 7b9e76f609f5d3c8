package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import my.com.fendavel.radiox.R;

/**
 * Binds the fragment_podcast layout: the header and the highlights on top, the latest list in a bottom sheet over them; errorLayout is the sheet background that fades as the sheet opens.
 */
public class FragmentPodcastBinding extends ViewDataBinding {
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout clPodcastRoot;
  @NonNull
  public final android.widget.LinearLayout llPodcastTopContent;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView featuredList;
  @NonNull
  public final android.widget.ProgressBar progressBar;
  @NonNull
  public final android.widget.LinearLayout llPodcastBottomSheet;
  @NonNull
  public final android.view.View errorLayout;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final HeaderMainBinding layoutHeader;
  private long mDirtyFlags = -1L;

  public FragmentPodcastBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.swipeRefresh = root.findViewById(R.id.swipe_refresh);
    this.clPodcastRoot = root.findViewById(R.id.cl_podcast_root);
    this.llPodcastTopContent = root.findViewById(R.id.ll_podcast_top_content);
    this.featuredList = root.findViewById(R.id.featured_list);
    this.progressBar = root.findViewById(R.id.progress_bar);
    this.llPodcastBottomSheet = root.findViewById(R.id.ll_podcast_bottom_sheet);
    this.errorLayout = root.findViewById(R.id.error_layout);
    this.recyclerView = root.findViewById(R.id.recycler_view);
    this.layoutHeader = HeaderMainBinding.bind(root.findViewById(R.id.layout_header));
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentPodcastBinding>inflateInternal(inflater, R.layout.fragment_podcast, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentPodcastBinding>inflateInternal(inflater, R.layout.fragment_podcast, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPodcastBinding bind(@NonNull View view) {
    return (FragmentPodcastBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_podcast);
  }
}
