/*
 * Hosts the ULM login page in a WebView and reports navigation through Rx subjects.
 * configureWebView applies a given user agent, turns off caching and installs two clients: the
 * chrome client drives the progress bar, and the view client records each new URL in currentUrl
 * and pushes it to requestSubject (parsed host and params) and then urlSubject. The private
 * function classes at the bottom each wrap one callback: loading the start URL, toggling the
 * progress bar, setting externalLink, or configuring the WebView. Their Throwable counterparts
 * swallow errors. Lifecycle overrides forward pause, resume and destroy to the WebView and signal
 * each start through startSubject.
 */
package my.com.fendavel.radiox.presentation.screens.ulmloginwebview

import app.adapters.DarkModeHelper
import app.adapters.UiHelper
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding.WebPageLayoutBinding
import io.reactivex.subjects.PublishSubject
import java.util.HashMap
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.addTo
import io.reactivex.Observable
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import app.util.UrlParser

class UlmLoginWebViewFragment : BaseFragment<UlmLoginViewContract, WebPageLayoutBinding>() {

    companion object {
        private val TAG = UlmLoginWebViewFragment::class.java.simpleName
    }

    /**
     * handleUrl resets this on every call, and UlmLoginWebViewFragmentBindViewData5 can also set
     * it. True means the last URL checked was a mailto link that the WebView was told not to load.
     */
    private var externalLink: Boolean = false
    /**
     * This is the last URL accepted by handleUrl. It suppresses repeat notifications for the same
     * URL, and loadUrlIfNeeded uses it in place of the login URL.
     */
    private var currentUrl: String? = null
    /**
     * Null until configureWebView runs and again after onDestroy, which is why every use goes
     * through a safe call.
     */
    private var webView: WebView? = null
    private val startSubject: PublishSubject<Unit> = PublishSubject.create()
    private val pageStartSubject: PublishSubject<String> = PublishSubject.create()
    private val urlSubject: PublishSubject<String> = PublishSubject.create()
    private val retrySubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Gets the pair from UrlParser.parseHostAndParams for each new URL, just before urlSubject
     * gets the raw URL.
     */
    private val requestSubject = PublishSubject.create<Pair<String, HashMap<String, String>>>()

    /**
     * Reads binding.wvWebViewPage, so it needs the binding to exist. clearCache(true) together
     * with LOAD_NO_CACHE fetches each page fresh. MIXED_CONTENT_NEVER_ALLOW blocks insecure
     * subresources on a secure page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(agent: String) {
        webView = binding.wvWebViewPage
        val ws = webView?.settings
        DarkModeHelper.applyForceDark(binding.wvWebViewPage.settings)
        ws?.cacheMode = WebSettings.LOAD_NO_CACHE
        ws?.javaScriptEnabled = true
        ws?.domStorageEnabled = true
        ws?.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        ws?.userAgentString = agent
        webView?.clearCache(true)

        webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The bar is shown again only if it is GONE while loading is under way, and
                // exactly 100 hides it. For example, progress 30 then 100 shows the bar and then
                // hides it.
                if (newProgress < 100 && binding.progressBar?.visibility == View.GONE) {
                    UiHelper.setVisibilityState(binding.progressBar, true)
                }
                binding.progressBar?.progress = newProgress
                if (newProgress == 100) {
                    UiHelper.setVisibilityState(binding.progressBar, false)
                }
            }
        }

        webView?.webViewClient = object : WebViewClient() {
            // A URL containing mailto anywhere returns true, so the WebView does not navigate and
            // currentUrl is left alone. A URL that differs from currentUrl is published, stored
            // and returns false. A repeat of currentUrl returns false and publishes nothing. For
            // example, a, b, b publishes a and b once each.
            private fun handleUrl(url: String): Boolean {
                AndroidLogger.logDebug(TAG, "shouldOverrideUrlLoading: ${currentUrl ?: ""} | $url")
                externalLink = false
                when {
                    url.contains("mailto") -> externalLink = true
                    currentUrl != url -> {
                        val params: Pair<String, HashMap<String, String>> = UrlParser.parseHostAndParams(url)
                        requestSubject.onNext(params)
                        currentUrl = url
                        urlSubject.onNext(url)
                    }
                    else -> {}
                }
                return externalLink
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A missing request or URL becomes the empty string and still goes through
                // handleUrl.
                val url = request?.url?.toString() ?: ""
                return handleUrl(url)
            }

            // Platform versions that call the String overload get the same handling as the request
            // overload.
            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val u = url ?: ""
                return handleUrl(u)
            }

            // pageStartSubject receives every started URL, including repeats that handleUrl
            // filters out. The title always shows https plus the parsed host, whatever the page's
            // real scheme. If this block throws IllegalStateException, the previous title stays.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                AndroidLogger.logDebug(TAG, "onPageStarted: $url")
                pageStartSubject.onNext(url)
                try {
                    binding.titleText.text = "https://${UrlParser.parseHostAndParams(url).first}".toString()
                } catch (e: IllegalStateException) {
                }
            }

            // Hides the bar whatever progress was last reported and re-emits the URL, so
            // urlSubject can receive the same URL from here and from handleUrl.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                AndroidLogger.logDebug(TAG, "onPageFinished: $url")
                UiHelper.setVisibilityState(binding.progressBar, false)
                urlSubject.onNext(url)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): WebPageLayoutBinding {
        return WebPageLayoutBinding.inflate(inflater)
    }

    override fun bindViewData() {
        super.bindViewData()
        if (viewModel != null) {
            viewModel!!.state
        }
    }

    override fun onStartSetup() {
        super.onStartSetup()
        // The event source maps the observeBackPressed stream to position and always reports
        // enabled. The subscription is added to disposeBag, which owns it from then on.
        viewModel?.subscribeEvent(object : UlmLoginViewContract.ViewEvent {
            override val position: Observable<Long> get() = observeBackPressed()
            override val isEnabled: Observable<Boolean> get() = Observable.just(true)
        })?.addTo(disposeBag)
    }

    override fun onViewInit() {
        super.onViewInit()
        // The close icon and title start hidden, even though onPageStarted keeps writing the title
        // text.
        UiHelper.setVisibilityState(binding.closeIcon, false)
        UiHelper.setVisibilityState(binding.titleText, false)
    }

    /**
     * Destroys the WebView before super.onDestroy and clears the field, so any later safe calls on
     * it do nothing.
     */
    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    /**
     * Pauses and resumes the WebView's own processing in step with the fragment.
     */
    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    /**
     * Fires on every onStart, including each return from the background.
     */
    override fun onStart() {
        super.onStart()
        startSubject.onNext(Unit)
    }

    /**
     * Loads a page only when the WebView has none yet. It prefers currentUrl from an earlier
     * navigation over the given login URL, so a fresh WebView in a reused fragment resumes at the
     * last tracked page.
     */
    private class UlmLoginWebViewFragmentBindViewData1(
        private val fragment: UlmLoginWebViewFragment
    ) : (String) -> Unit {

        fun loadUrlIfNeeded(loginUrl: String) {
            val webViewUrl = fragment.currentUrl ?: loginUrl // The site loaded last time (if previous load)
            if (fragment.binding.wvWebViewPage.url == null) {
                fragment.binding.wvWebViewPage.loadUrl(webViewUrl)
            }
        }

        override fun invoke(p1: String) = loadUrlIfNeeded(p1)
    }

    /**
     * UlmLoginWebViewFragmentBindViewData2, 4, 6 and 8 all discard the Throwable, so a failing
     * stream leaves the screen as it is.
     */
    private object UlmLoginWebViewFragmentBindViewData2 : (Throwable) -> Unit {

        override fun invoke(p1: Throwable) = Unit
    }

    /**
     * Shows or hides the progress bar from a Boolean, separately from the chrome client's progress
     * handling.
     */
    private class UlmLoginWebViewFragmentBindViewData3(
        private val fragment: UlmLoginWebViewFragment
    ) : (Boolean) -> Unit {

        private fun setProgressVisible(visible: Boolean) {
            UiHelper.setVisibilityState(fragment.binding.progressBar, visible)
        }

        override fun invoke(p1: Boolean) = setProgressVisible(p1)
    }

    private object UlmLoginWebViewFragmentBindViewData4 : (Throwable) -> Unit {

        override fun invoke(p1: Throwable) = Unit
    }

    /**
     * Overwrites externalLink. handleUrl resets it to false on its next call.
     */
    private class UlmLoginWebViewFragmentBindViewData5(
        private val fragment: UlmLoginWebViewFragment
    ) : (Boolean) -> Unit {

        fun updateExternalLink(b: Boolean) {
            fragment.externalLink = b
        }

        override fun invoke(p1: Boolean) = updateExternalLink(p1)
    }

    private object UlmLoginWebViewFragmentBindViewData6 : (Throwable) -> Unit {

        override fun invoke(p1: Throwable) = Unit
    }

    /**
     * Treats each string as a user agent and reruns all of configureWebView, so each call
     * reinstalls both clients and clears the cache again.
     */
    private class UlmLoginWebViewFragmentBindViewData7(
        private val fragment: UlmLoginWebViewFragment
    ) : (String) -> Unit {

        fun updateUserAgent(b: String) {
            fragment.configureWebView(b)
        }

        override fun invoke(p1: String) = updateUserAgent(p1)
    }

    private object UlmLoginWebViewFragmentBindViewData8 : (Throwable) -> Unit {

        override fun invoke(p1: Throwable) = Unit
    }
}
