/*
 * Hosts a WebView that shows an article and connects it to ArticleViewModel. setupWebView
 * configures the view on init and pushes page-start URLs and page titles from WebViewClient
 * callbacks into two subjects. onStartSetup binds those subjects, the close and share button
 * clicks, and filtered back presses as ViewEvents. onActiveSetup applies the view model's loading
 * flag, URL to load and title text to the layout. The fragment's pause, resume and destroy calls
 * are forwarded to the WebView.
 */
package my.com.fendavel.radiox.presentation.screens.article

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.adapters.DarkModeHelper
import app.adapters.UiHelper
import app.databinding.WebPageBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import com.jakewharton.rxbinding3.view.clicks

class ArticleFragment : BaseFragment<ArticleViewModel, WebPageBinding>() {

    companion object {
        private val TAG = ArticleFragment::class.java.simpleName
    }

    private var webView: WebView? = null
    private var webChromeClient: WebChromeClient? = null

    /**
     * These are PublishSubjects, so URLs or titles emitted before bind subscribes to them are
     * dropped.
     */
    private val urlSubject = PublishSubject.create<String>()
    private val titleSubject = PublishSubject.create<String>()

    private fun setupWebView() {
        webView = binding.webView
        // webView is binding.webView, so these settings and finalSettings are the same
        // object.
        val webSettings = webView?.settings
        val finalSettings = binding.webView.settings
        // Force dark is applied to the same settings object that the next lines change.
        DarkModeHelper.applyForceDark(finalSettings)

        // No caching, together with clearCache(true), makes every page come from the network.
        webSettings?.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings?.javaScriptEnabled = true
        webSettings?.domStorageEnabled = true

        webView?.clearCache(true)

        webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Shows the bar again only while loading is incomplete and the bar is hidden. For
                // example, progress 40 with the bar GONE makes it visible, and progress 100 hides
                // it. The safe calls turn these updates into no-ops when no binding is returned.
                if (newProgress < 100 && getBindingOrNull()?.progressBar?.visibility == View.GONE) {
                    UiHelper.setVisibility(getBindingOrNull()?.progressBar, true)
                }
                getBindingOrNull()?.progressBar?.progress = newProgress
                if (newProgress == 100) {
                    UiHelper.setVisibility(getBindingOrNull()?.progressBar, false)
                }
            }

        }

        webView?.webChromeClient = webChromeClient
        webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                AndroidLogger.logDebug(TAG, "onPageFinished: $url")
                // Pages with a null title emit nothing.
                view.title?.let {
                    titleSubject.onNext(it)
                }
            }

            // Fires for every navigation, including redirects and the goBack() calls below, so
            // pageStarts() can emit many times per article.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                AndroidLogger.logDebug(TAG, "onPageStarted: $url")
                urlSubject.onNext(url)
            }
        }

    }

    override fun createBinding(inflater: LayoutInflater): WebPageBinding {
        return WebPageBinding.inflate(inflater)
    }

    override fun onActiveSetup() {
        super.onActiveSetup()

        viewModel?.apply {

            // The error callbacks are empty, so a failing stream simply stops updating the view.
            urls.isLoading
                .subscribe({
                    UiHelper.setVisibility(binding.progressBar, it)
                }, {
                })
                .addTo(disposeBag)

            urls.getOpenUrl()
                .subscribe({
                    // Each URL from the view model is loaded into the web view, which then
                    // triggers onPageStarted and onPageFinished.
                    binding.webView.loadUrl(it)
                }, {
                })
                .addTo(disposeBag)

            urls.getUrl()
                .subscribe({
                    // The title bar text comes from urls.getUrl(), not from pageTitles().
                    binding.titleText.text = it
                }, {
                })
                .addTo(disposeBag)

        }
    }

    override fun onStartSetup() {
        super.onStartSetup()

        viewModel?.bind(object : ArticleViewModel.ViewEvents {


            override val position: Observable<Long> get() {
                // Let the web view consume back presses while it has history
                return observeBackPressed()
                    .filter {
                        // If the web view has history, it navigates back and the press is dropped.
                        // Only presses with no history left reach the view model. For example,
                        // after following two links, the first two presses go back and the third
                        // passes through.
                        if (binding.webView.canGoBack()) {
                            binding.webView.goBack()
                            false
                        } else {
                            true
                        }
                    }


            }

            override fun pageStarts(): Observable<String> {
                return urlSubject
            }

            override fun closeClicks(): Observable<Unit> {
                return binding.backButton.clicks()
            }

            override fun shareClicks(): Observable<Unit> {
                return binding.shareButton.clicks()
            }

            override fun pageTitles(): Observable<String> {
                return titleSubject
            }


        })?.addTo(disposeBag)
    }

    override fun onViewInit() {
        super.onViewInit()

        setupWebView()
    }




    /**
     * The WebView is destroyed here and its reference cleared, so none of the calls below act on
     * it afterwards.
     */
    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Detaching the chrome client stops progress callbacks from reaching this fragment's
        // binding once the view is gone.
        webView?.webChromeClient = null
        webChromeClient = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pausing and resuming the WebView with the fragment suspends its page activity while the
        // fragment is paused.
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

}
