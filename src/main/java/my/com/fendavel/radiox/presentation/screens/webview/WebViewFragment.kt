/*
 * Shows a page in a WebView with a toolbar that holds close and share icons, plus a progress bar.
 * bindViewData subscribes to the view model's state: each url is loaded, the share flag shows or
 * hides the share icon, and the dark-mode flag tints the icons and then configures the WebView.
 * onStartSetup passes back presses and toolbar clicks to the view model. The WebView reference
 * that configureWebView keeps then follows the fragment's pause, resume and destroy.
 */
package my.com.fendavel.radiox.presentation.screens.webview

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.adapters.DarkModeHelper
import app.adapters.UiHelper
import app.databinding.FragmentWebviewBinding
import app.logging.AndroidLogger
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment

class WebViewFragment : BaseFragment<WebViewViewModel, FragmentWebviewBinding>() {
    companion object {
        private val TAG = WebViewFragment::class.java.simpleName
    }

    /**
     * Set by configureWebView and cleared in onDestroy. While it is null, the pause, resume and
     * destroy calls are skipped.
     */
    private var webView: WebView? = null

    private fun configureWebView(isSupportDarkMode: Boolean) {
        webView = requireBinding().wvWebViewPage
        val webSettings = webView?.settings

        // Dark mode applies forced dark through the helper. Otherwise the activity gets a light
        // status bar on a transparent background, and forced dark is turned off only where the
        // WebView reports the feature.
        if (isSupportDarkMode) {
            DarkModeHelper.applyForceDark(requireBinding().wvWebViewPage.settings)
        } else {

            // force light for webview
            requireActivity().apply {
                // Plain assignment replaces any other system UI flags with just this one.
                this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                this.window.statusBarColor = Color.TRANSPARENT

                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    WebSettingsCompat.setForceDark(requireBinding().wvWebViewPage.settings, WebSettingsCompat.FORCE_DARK_OFF)
                }
            }
        }

        // With no cache mode and clearCache(true) also deleting disk files, each load fetches the
        // page afresh.
        webSettings?.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings?.javaScriptEnabled = true
        webSettings?.domStorageEnabled = true
        webView?.clearCache(true)
        webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The bar is shown only while it is gone and loading is partial. For example,
                // progress 40 shows it and sets 40, and progress 100 sets 100 and then hides it.
                if (newProgress < 100 && requireBinding().progressBar?.visibility == View.GONE) {
                    UiHelper.setVisibilityState(requireBinding().progressBar, true)
                }
                requireBinding().progressBar?.progress = newProgress
                if (newProgress == 100) {
                    UiHelper.setVisibilityState(requireBinding().progressBar, false)
                }
            }
        }

        webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                AndroidLogger.logDebug(TAG, "onPageFinished: $url")
                // Hides the bar when a page finishes, just as onPageStarted shows it, alongside
                // the progress-based toggling above.
                setLoading(false)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                AndroidLogger.logDebug(TAG, "onPageStarted: $url")
                // An IllegalStateException while setting the title is swallowed, so
                // setLoading(true) still runs.
                try {
                    requireBinding().titleText.text = url
                } catch (ex: IllegalStateException) {

                }
                setLoading(true)
            }
        }
    }


    override fun onViewInit() {
        super.onViewInit()
    }

    override fun createBinding(inflater: LayoutInflater) = FragmentWebviewBinding.inflate(inflater)

    override fun bindViewData() {
        super.bindViewData()
        // Binds the view again through DataBindingUtil; the non-null assertion throws if the view
        // has no binding.
        val pageBinding: FragmentWebviewBinding = DataBindingUtil.bind(requireView())!!
        if (viewModel == null) return
        // getState rebuilds the url subject, so the subscription below gets the constructor url at
        // once and loads it.
        val state = viewModel!!.getState()

        // The error handlers here and below are empty, so stream errors are dropped silently.
        state.getUrl().subscribe({
            loadUrl(it)
        }, {}).disposedBy(disposeBag)

        state.isShareable().subscribe({
            if(!it) UiHelper.setVisibilityState(pageBinding.ivWebViewToolbarShare, false, true) else UiHelper.setVisibilityState(pageBinding.ivWebViewToolbarShare, true, false)
        }, {})?.disposedBy(disposeBag)
        // configureWebView runs inside this subscription, once for each flag value; the default
        // value arrives right on subscribe.
        state.isDarkModeSupported().subscribe({
            pageBinding.setIsSupportDarkMode(it)
            if(it){
                // Dark mode multiplies the icons by color000000, and otherwise by colorFFFFFF.
                pageBinding.ivWebViewToolbarClose.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color000000), PorterDuff.Mode.MULTIPLY)
                pageBinding.ivWebViewToolbarShare.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color000000), PorterDuff.Mode.MULTIPLY)
            } else {
                pageBinding.ivWebViewToolbarClose.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorFFFFFF), PorterDuff.Mode.MULTIPLY)
                pageBinding.ivWebViewToolbarShare.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorFFFFFF), PorterDuff.Mode.MULTIPLY)
            }
            configureWebView(it)
        }, {})?.disposedBy(disposeBag)
    }

    override fun onStartSetup() {
        super.onStartSetup()
        val viewEvents: WebViewViewModel.WebViewEvents = object : WebViewViewModel.WebViewEvents {
            override fun pressBack(): Observable<Long> {
                // Back presses arrive from the base fragment as Long values; the view model only
                // uses them to trigger navigate-back.
                return observeBackPressed()
            }

            override fun onBackClicked(): Observable<Unit> {
                return requireBinding().ivWebViewToolbarClose.clicks()
            }

            override fun onShareClicked(): Observable<Unit> {
                return requireBinding().ivWebViewToolbarShare.clicks()
            }
        }
        // The group returned by set goes into disposeBag, so these event subscriptions end along
        // with the fragment's bag.
        viewModel?.set(viewEvents)?.disposedBy(disposeBag)
    }

    override fun onDestroy() {
        // Destroys the WebView and drops the reference before the base class runs its own
        // teardown.
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    private fun loadUrl(url: String) {
        requireBinding().wvWebViewPage.loadUrl(url)
    }

    private fun setLoading(enable: Boolean) {
        UiHelper.setVisibilityState(requireBinding().progressBar, enable)
    }
}
