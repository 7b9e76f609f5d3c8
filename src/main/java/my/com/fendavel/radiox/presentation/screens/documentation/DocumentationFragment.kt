/*
 * Shows documentation pages in a WebView and connects the page to a view model in both directions.
 * WebView callbacks push page start and finish, and every intercepted link, into two subjects.
 * onStartSetup passes those subjects, along with the button and back-press streams, to the view
 * model as ViewEvents. onActiveSetup subscribes to the view model's ViewState and applies each
 * value to the binding. configureWebView runs from onViewInit, and onDestroyView releases the
 * chrome client.
 */
package my.com.fendavel.radiox.presentation.screens.documentation

import app.adapters.DarkModeHelper
import app.adapters.UiHelper
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.AdWebViewBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment

class DocumentationFragment: BaseFragment<DocumentationViewModel, AdWebViewBinding>() {

    /**
     * Kept in a field so onDestroyView can detach this same client and drop the reference.
     */
    private var chromeClient: WebChromeClient? = null

    /**
     * Receives true when a page starts and false when it finishes; the view model sees it as
     * loadingEvents.
     */
    private val loadingSubject = PublishSubject.create<Boolean>()
    /**
     * Each item is a pair of the full URL and its scheme, with an empty string when the URL has no
     * scheme.
     */
    private val externalUrlSubject = PublishSubject.create<Pair<String, String>>()

    private fun configureWebView() {
        val webView = requireBinding().webView
        webView.settings.apply {
            DarkModeHelper.applyForceDark(this)
            // Disabling the cache here and clearing it below, including disk files, makes each
            // load fetch from the network.
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
            domStorageEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
        }
        webView.clearCache(true)
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        chromeClient = object: WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // A new load can start after the bar was hidden at 100, so any value below 100
                // shows it again. For example, 30 shows the bar, and 100 stores the value and then
                // hides it.
                if(newProgress < 100) {
                    if (binding?.progress?.visibility == View.GONE) {
                        UiHelper.setVisible(binding?.progress, true)
                    }
                }
                binding?.progress?.progress = newProgress
                if(newProgress == 100) {
                    UiHelper.setVisible(binding?.progress, false)
                }
            }
        }
        webView.webChromeClient = chromeClient
        webView.webViewClient = object: WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                AndroidLogger.logDebug(TAG, "onPageFinished: $url")
                loadingSubject.onNext(false)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                loadingSubject.onNext(true)
            }

            // On a main frame error the page is swapped for the error container. A reload request
            // reverses the swap.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Failed subresources such as images are ignored, so only a failed main document
                // swaps the views.
                if (request?.isForMainFrame != true) return
                binding?.webView?.isVisible = false
                binding?.container?.isVisible = true
            }

            // Every navigation is handed to the view model instead of loading in place
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A null request or URL returns false, so the WebView loads it itself.
                request?.url?.let {
                    externalUrlSubject.onNext(Pair(it.toString(), it.scheme ?: ""))
                    return true
                } ?: return false
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater) = AdWebViewBinding.inflate(inflater)

    override fun onActiveSetup() {
        super.onActiveSetup()
        viewModel?.apply {
            viewState.apply {
                // The empty error handlers discard stream errors. The url and reloadUrl streams
                // both load into the same WebView.
                url.subscribe({ requireBinding().webView.loadUrl(it) }, {}).addTo(disposeBag)
                title.subscribe({ requireBinding().title.text = it }, {}).addTo(disposeBag)
                isLoading.subscribe({ UiHelper.setVisible(requireBinding().progress, it) }, {}).addTo(disposeBag)
                // While the error is shown, the content include is hidden.
                errorShown.subscribe({ UiHelper.setVisible(requireBinding().contentInclude.root, !it) }, {}).addTo(disposeBag)
                externalLink.subscribe({
                    // The link goes to whatever app handles ACTION_VIEW. If none does, the failure
                    // is only logged.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    try {
                        requireBinding().webView.context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        AndroidLogger.logDebug(TAG, "No activity for: $it")
                    }
                }, {}).addTo(disposeBag)
                reloadUrl.subscribe({ requireBinding().webView.loadUrl(it) }, {}).addTo(disposeBag)
                reloadRequests.subscribe({
                    // Makes the WebView visible, reloads it and hides the error container, which
                    // reverses the swap made in onReceivedError.
                    requireBinding().webView.apply {
                        isVisible = true
                        reload()
                        requireBinding().container.isVisible = false
                    }
                }).addTo(disposeBag)
            }
        }
    }

    override fun onStartSetup() {
        super.onStartSetup()
        // Every property is a getter, so each read builds a new stream, for example a new clicks()
        // observable.
        val viewEvents = object: DocumentationViewModel.ViewEvents {
            override val position: Observable<Long> get() = observeBackPressed()
            override val loadingEvents: Observable<Boolean> get() = loadingSubject
            override val reloadClicks: Observable<Unit> get() = requireBinding().button.clicks()
            override val closeClicks: Observable<Unit> get() = requireBinding().image.clicks()
            override val externalUrls: Observable<Pair<String, String>> get() = externalUrlSubject
            override val isEnabled: Observable<Boolean> get() = observeNetworkConnected()
        }
        viewModel?.apply {
            // The result is added to disposeBag only when bindEvents returns a non-null
            // Disposable.
            bindEvents(viewEvents)?.addTo(disposeBag)
        }
    }

    override fun onViewInit() {
        super.onViewInit()
        configureWebView()
    }

    override fun onDestroyView() {
        // Detached before super so progress callbacks stop once the view is torn down.
        binding?.webView?.webChromeClient = null
        chromeClient = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        activity?.apply {
            // This is a plain assignment, so each resume clears every other system UI flag and
            // leaves only the light status bar.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    companion object {
        private val TAG = DocumentationFragment::class.java.simpleName
    }
}
