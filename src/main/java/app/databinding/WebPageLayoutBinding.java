/*
 * Abstract data binding for a web page screen: a toolbar with back and close icons and a title, a
 * progress bar and a WebView, plus a bindable loading flag set through an abstract setter. The
 * static inflate methods build the web_page_layout tree through inflateInternal, and the concrete
 * subclass passes the views it finds to the protected constructor.
 */
package app.databinding;

import my.com.fendavel.radiox.R;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class WebPageLayoutBinding extends ViewDataBinding {
  @Bindable
  protected Boolean mLoadingFlag;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  /** The login screens' names for the web view and the close icon. */
  @NonNull
  public final WebView wvWebViewPage;

  @NonNull
  public final ImageView ivWebViewToolbarClose;

  /**
   * wvWebViewPage and ivWebViewToolbarClose are not separate views. They are given the same
   * webView and closeIcon objects, so settings or listeners applied through either name affect one
   * view.
   */
  protected WebPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, ImageView closeIcon, ProgressBar progressBar,
      RelativeLayout toolbarLayout, Toolbar toolbar, TextView titleText, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.closeIcon = closeIcon;
    this.progressBar = progressBar;
    this.toolbarLayout = toolbarLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.webView = webView;
    this.wvWebViewPage = webView;
    this.ivWebViewToolbarClose = closeIcon;
  }

  public abstract void setLoadingFlag(@Nullable Boolean loadingFlag);

  @NonNull
  public static WebPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, so the caller must add getRoot() to its container or set it as
    // content.
    return ViewDataBinding.<WebPageLayoutBinding>inflateInternal(inflater, R.layout.web_page_layout, null, false, component);
  }
}
