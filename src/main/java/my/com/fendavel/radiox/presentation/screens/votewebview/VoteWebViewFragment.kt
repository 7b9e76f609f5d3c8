/*
 * Shows the voting page from the view model's VotingData in a WebView and connects the WebView's
 * navigation and back handling to the view model. onViewInit configures the WebView, which then
 * pushes each started URL into urlSubject. onStartSetup gives the view model an events object
 * built from that subject, backSubject and view click streams. onActiveSetup subscribes to the
 * view model's bindings to set the title, load the URL, toggle the container and route back
 * presses. Every subscription goes into disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.votewebview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.adapters.DarkModeHelper
import app.adapters.UiHelper
import app.databinding.WebPageBinding2
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.VotingData
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import my.com.fendavel.android.shared.commons.views.ViewClicks

class VoteWebViewFragment :
    BaseFragment<VoteWebViewViewModel, WebPageBinding2>() {

    /**
     * Gets every URL reported by onPageStarted; a PublishSubject does not replay, so URLs emitted
     * before the view model subscribes through urlEvents are lost.
     */
    private val urlSubject = PublishSubject.create<String>()
    /**
     * Emits only when a back press arrives and the WebView has no earlier page to return to.
     */
    private val backSubject = PublishSubject.create<Unit>()

    override fun createBinding(inflater: LayoutInflater): WebPageBinding2 {
        return WebPageBinding2.inflate(inflater)
    }

    override fun onViewInit() {
        super.onViewInit()
        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.apply {
            settings.apply {
                // Together with clearCache(true) below, which also deletes cached disk files, this
                // makes each page load fetch from the network.
                cacheMode = WebSettings.LOAD_NO_CACHE
                javaScriptEnabled = true
                domStorageEnabled = true
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                userAgentString = "Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL}/OSM1.180201.007) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/77.0.3865.116 Mobile Safari/537.36"
                AndroidLogger.logError(TAG, userAgentString)

                DarkModeHelper.applyForceDark(this)
            }
            clearCache(true)
            setLayerType(View.LAYER_TYPE_HARDWARE, null)

            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(webview: WebView, newProgress: Int) {
                    super.onProgressChanged(webview, newProgress)
                    // Shows the bar again only if it was hidden and loading has not finished; for
                    // example, a new navigation reporting 10 after an earlier page reached 100
                    // makes it visible again.
                    if (newProgress < 100 && getBindingOrNull()?.progressBar?.visibility == View.GONE) {
                        UiHelper.setVisibilityState(getBindingOrNull()?.progressBar, true)
                    }
                    // getBindingOrNull keeps these calls null-safe, so a callback that arrives
                    // without a binding does nothing.
                    getBindingOrNull()?.progressBar?.progress = newProgress

                    if (newProgress == 100) {
                        UiHelper.setVisibilityState(getBindingOrNull()?.progressBar, false)
                    }
                }
            }
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String, icon: Bitmap?) {
                    super.onPageStarted(view, url, icon)
                    AndroidLogger.logDebug(TAG, "onPageStarted: $url")
                    // Passes the URL to the view model through urlEvents.
                    urlSubject.onNext(url)
                    // Start and finish also toggle the same progress bar, alongside the
                    // progress-based toggling above.
                    showLoading(true)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    AndroidLogger.logDebug(TAG, "onPageFinished: $url")
                    showLoading(false)
                }
            }
        }
    }

    override fun onActiveSetup() {
        super.onActiveSetup()

        viewModel?.let { viewModel ->
            viewModel.bindings.apply {
                // Skips the EMPTY_MODEL placeholder, so nothing is loaded until real voting data
                // arrives.
                getVotingData().filter { it != VotingData.EMPTY_MODEL }
                    .subscribe({
                        setToolbarTitle(it.pageTitle)
                        loadUrl(it.ctaUrl)
                    }, {

                    }).addTo(disposeBag)

                getLoadingStates().subscribe({
                    UiHelper.setViewVisible(binding.frameContainer, it)
                }, {

                }).addTo(disposeBag)

                // Back presses step back through WebView history first; after two in-page
                // navigations, the first two presses go back and only the third reaches
                // backSubject.
                backPresses().subscribe({
                    if (binding.webView.canGoBack()) binding.webView.goBack()
                    else backSubject.onNext(Unit)
                }, {

                }).addTo(disposeBag)
            }
        }
    }

    override fun onStartSetup() {
        super.onStartSetup()

        // Bridges the fragment's signals to the view model: the subjects filled by WebView and
        // back-press handling, plus click streams from views in the binding.
        val events = object : VoteWebViewViewModel.VoteWebViewEvents {
            override fun urlEvents(): Observable<String> {
                return urlSubject
            }

            override fun backEvents(): Observable<Unit> {
                return backSubject
            }

            override fun toolbarBackEvents(): Observable<Unit> {
                return ViewClicks.clicks(binding.frameContainer)
            }

            override val position: Observable<Long>
                get() = observeBackPressed()

            override fun lifecycleEvents(): Observable<Unit> {
                return observeAppears()
            }

            override fun closeEvents(): Observable<Unit> {
                return ViewClicks.clicks(binding.imageView)
            }
        }

        // bindEvents returns one Disposable for the whole event binding, and it is released with
        // the other subscriptions.
        viewModel?.bindEvents(events)?.addTo(disposeBag)
    }

    private fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    private fun showLoading(isShowing: Boolean) {
        UiHelper.setVisibilityState(getBindingOrNull()?.progressBar, isShowing)
    }

    private fun setToolbarTitle(title: String) {
        binding.titleView.text = title
    }

    companion object {
        private val TAG = VoteWebViewFragment::class.java.simpleName
    }
}
