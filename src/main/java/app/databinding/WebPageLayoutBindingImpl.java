package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import my.com.fendavel.radiox.R;

/**
 * Binds the web_page_layout layout (the login and register web page): loadingFlag shows or hides the
 * progress bar; null leaves it as it is.
 */
public class WebPageLayoutBindingImpl extends WebPageLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;

  public WebPageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.back_icon),
        root.findViewById(R.id.close_icon),
        root.findViewById(R.id.progress_bar),
        root.findViewById(R.id.toolbar_layout),
        root.findViewById(R.id.toolbar),
        root.findViewById(R.id.title_text),
        root.findViewById(R.id.web_view));
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setLoadingFlag(@Nullable Boolean loadingFlag) {
    this.mLoadingFlag = loadingFlag;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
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
    if (mLoadingFlag != null) {
      progressBar.setVisibility(mLoadingFlag ? View.VISIBLE : View.GONE);
    }
  }
}
