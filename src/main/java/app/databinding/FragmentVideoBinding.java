package app.databinding;

import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import my.com.fendavel.radiox.R;

/**
 * Binds the fragment_video layout: the header and featured list above, the latest list in a
 * bottom sheet. It has no variables.
 */
public class FragmentVideoBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;

  @NonNull
  public final CoordinatorLayout clVideoRoot;
  @NonNull
  public final SwipeRefreshLayout videoSwipeRefresh;
  @NonNull
  public final LinearLayout llVideoTopContent;
  @NonNull
  public final HeaderMainBinding layoutHeader;
  @NonNull
  public final LayoutVideoFeatureBinding layoutVideoFeature;
  @NonNull
  public final View vVideoBackground;
  @NonNull
  public final LinearLayout llVideoBottomSheet;
  @NonNull
  public final RecyclerView videoRecyclerView;

  public FragmentVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FragmentVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.clVideoRoot = (CoordinatorLayout) root;
    this.videoSwipeRefresh = root.findViewById(R.id.videoSwipeRefresh);
    this.llVideoTopContent = root.findViewById(R.id.llVideoTopContent);
    this.layoutHeader = HeaderMainBinding.bind(root.findViewById(R.id.layoutHeader));
    this.layoutVideoFeature = LayoutVideoFeatureBinding.bind(root.findViewById(R.id.layoutVideoFeature));
    this.vVideoBackground = root.findViewById(R.id.vVideoBackground);
    this.llVideoBottomSheet = root.findViewById(R.id.llVideoBottomSheet);
    this.videoRecyclerView = root.findViewById(R.id.videoRecyclerView);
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
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentVideoBinding>inflateInternal(inflater, R.layout.fragment_video, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentVideoBinding>inflateInternal(inflater, R.layout.fragment_video, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View view) {
    return (FragmentVideoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_video);
  }
}
