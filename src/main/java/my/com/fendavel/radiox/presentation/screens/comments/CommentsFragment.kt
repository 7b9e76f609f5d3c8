/*
 * Hosts a comments plugin inside a WebView and shows each window the plugin opens as a popup
 * WebView stacked over it. Each url from the view model's urlInputs turns on the loading overlay
 * and renders the plugin HTML. A finished page or an SSL failure turns the overlay off. When a
 * popup reaches the plugin's close page, the popup is removed and the current post is loaded
 * again. Back presses and nav-bar back clicks go to the view model as events.
 */
package my.com.fendavel.radiox.presentation.screens.comments

import android.annotation.SuppressLint
import android.net.Uri
import android.net.http.SslError
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.adapters.DarkModeHelper
import app.adapters.UiHelper
import app.databinding.PlaylistMoveEvent
import io.reactivex.Observable
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import com.jakewharton.rxbinding3.view.clicks

class CommentsFragment : BaseFragment<CommentsViewModel, PlaylistMoveEvent>() {

    /**
     * Passed as data-numposts: the number of comments the plugin lists at first.
     */
    private val numPosts = 10
    private lateinit var webviewPopup: WebView
    /**
     * Last url given to loadComments, kept so the page can be rebuilt after a popup closes. It is
     * empty until the first load.
     */
    private var currentPostUrl: String = ""

    override fun createBinding(inflater: LayoutInflater): PlaylistMoveEvent =
            PlaylistMoveEvent.inflate(inflater)

    private fun loadComments(postUrl: String){
        currentPostUrl = postUrl
        // htmlEncode escapes quotes, ampersands and angle brackets in postUrl, so a url such as
        // a?b="x" stays inside the data-href attribute.
        val html = """
            <div id="fb-root"></div>
            <script async defer crossorigin="anonymous" src="https://connect.facebook.net/en_GB/sdk.js#xfbml=1&version=v3.2"></script>

            <div class="fb-comments" data-href="${TextUtils.htmlEncode(postUrl)}" data-numposts="$numPosts" data-order-by="reverse_time"></div>
            """.trimIndent()
        // A base URL gives the page an http origin instead of the opaque one that plain data
        // loading would use.
        requireBinding().wvComments.loadDataWithBaseURL("http://www.anyurl.com", html, "text/html", "UTF-8", null)
    }

    private inner class PopupWebViewClient: WebViewClient(){

        // Only m.facebook.com pages are loaded inside the WebView
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val host = Uri.parse(url).host
            return host != "m.facebook.com"
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Cancelling stops the load, and the overlay is hidden so it does not stay up after
            // the failure.
            handler.cancel()
            showLoading(false)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            val uri = Uri.parse(url)
            val host = uri.host

            showLoading(false)

            // The plugin signals a closed popup with this page: remove the popup and load the comments again
            if (url.contains("/plugins/close_popup.php?reload")) {
                 // Runs on the main looper after 500 ms, then drops the popup and reloads the
                 // comments for the current post.
                 Handler().postDelayed(
                         {
                            // webviewPopup must already have been set by onCreateWindow when this
                            // runs; otherwise reading the lateinit field throws.
                            val popupContainer = requireBinding().popupContainer
                            popupContainer.removeView(webviewPopup)
                            loadComments(currentPostUrl)
                         },
                         500
                 )
            }
        }
    }

    inner class PopupChromeClient    : WebChromeClient() {
        // Windows opened by the comments plugin are shown in a popup WebView on top of the comments
        override fun onCreateWindow(view: WebView,
                                    isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {

            // Each call replaces webviewPopup with a new view, and that view is the one the
            // close-page handler later removes.
            webviewPopup = WebView(view.context)
            webviewPopup.run {
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
                webViewClient = PopupWebViewClient()
                // Sharing this chrome client lets windows opened from inside the popup become
                // popups too.
                webChromeClient = this@PopupChromeClient
                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    setSupportZoom(false)
                    builtInZoomControls = false
                    setSupportMultipleWindows(true)
                }
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            }

            val popupContainer = requireBinding().popupContainer
            popupContainer.addView(webviewPopup)

            // Handing the new view to the transport and sending the message makes WebView load the
            // new window into it. Returning true reports that a window was created.
            val transport = resultMsg.obj as WebView.WebViewTransport
            transport.webView = webviewPopup
            resultMsg.sendToTarget()
            return true
        }

        override fun onCloseWindow(window: WebView) {}

        /**
         * Returning true marks page console messages as handled, so WebView does not log them
         * itself.
         */
        override fun onConsoleMessage(cm: ConsoleMessage): Boolean {
            return true
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(){
        DarkModeHelper.applyForceDark(requireBinding().wvComments.settings)
        // Passing true also deletes cached disk files, so each setup starts with no cached plugin
        // resources.
        requireBinding().wvComments.clearCache(true)
        requireBinding().wvComments.webViewClient = PopupWebViewClient()
        requireBinding().wvComments.webChromeClient = PopupChromeClient()
        requireBinding().wvComments.settings.javaScriptEnabled = true
        requireBinding().wvComments.settings.cacheMode = WebSettings.LOAD_DEFAULT
        requireBinding().wvComments.settings.domStorageEnabled = true
        // Together with setSupportMultipleWindows(true), this lets script-opened windows reach
        // onCreateWindow instead of loading in the same view.
        requireBinding().wvComments.settings.javaScriptCanOpenWindowsAutomatically = true
        requireBinding().wvComments.settings.setSupportMultipleWindows(true)
        requireBinding().wvComments.settings.setSupportZoom(false)
        requireBinding().wvComments.settings.builtInZoomControls = false

        val cookieManager = CookieManager.getInstance()
        // CookieManager is one instance for the whole app, so accepting cookies here affects every
        // WebView. Third-party cookies are enabled only for wvComments.
        cookieManager.setAcceptCookie(true)
        requireBinding().wvComments.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        cookieManager.setAcceptThirdPartyCookies(requireBinding().wvComments, true)
    }

    override fun onActiveSetup() {
        super.onActiveSetup()
        if(viewModel == null) return
        viewModel!!.inputs
                .urlInputs
                .subscribe({
                    showLoading(true)
                    loadComments(it) },
                        { })
                .addTo(disposeBag)
    }

    override fun onStartSetup() {
        super.onStartSetup()
        val events = object: CommentsViewModel.ViewEvents {
            override val position: Observable<Long>
                get() = this@CommentsFragment.observeBackPressed()

            override val backClicks: Observable<Unit>
                get() = requireBinding().layoutNacBack.ivIncludedNavbarBack.clicks()
        }

        // bindEvents returns its CompositeDisposable, and disposeBag releases it along with the
        // fragment's other subscriptions.
        viewModel?.bindEvents(events)?.addTo(disposeBag)
    }

    override fun onViewInit() {
        super.onViewInit()
        requireBinding().layoutNacBack.tvIncludedNavbarTitle.text = getString(R.string.fragment_comments_title)

        setupWebView()
    }

    private fun showLoading(isLoading: Boolean){
        UiHelper.setVisible(requireBinding().loadingOverlay, isLoading)
    }
}
