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
import my.com.fendavel.radiox.R;

/**
 * Binds the fragment_webview layout and has no variables.
 */
public class FragmentWebviewBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;

  @NonNull
  public final android.webkit.WebView wvWebViewPage;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.ImageView ivWebViewToolbarClose;

  @NonNull
  public final android.widget.ImageView ivWebViewToolbarShare;

  @Nullable
  protected Boolean mIsSupportDarkMode;

  public FragmentWebviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FragmentWebviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.wvWebViewPage = root.findViewById(my.com.fendavel.radiox.R.id.wv_web_view_page);
    this.progressBar = root.findViewById(my.com.fendavel.radiox.R.id.progress_bar);
    this.titleText = root.findViewById(my.com.fendavel.radiox.R.id.title_text);
    this.ivWebViewToolbarClose = root.findViewById(my.com.fendavel.radiox.R.id.iv_web_view_toolbar_close);
    this.ivWebViewToolbarShare = root.findViewById(my.com.fendavel.radiox.R.id.iv_web_view_toolbar_share);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /** Whether the page follows the app's dark mode; kept for the layout's expressions. */
  public void setIsSupportDarkMode(@Nullable Boolean isSupportDarkMode) {
    this.mIsSupportDarkMode = isSupportDarkMode;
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
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentWebviewBinding>inflateInternal(inflater, R.layout.fragment_webview, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentWebviewBinding>inflateInternal(inflater, R.layout.fragment_webview, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View view) {
    return (FragmentWebviewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_webview);
  }
}
