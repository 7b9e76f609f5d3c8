/*
 * Hosts a WebView that loads the login/register page and returns a sid that the page exposes.
 * bindViewData loads each URL from the view model and records that URL's origin. The WebViewClient
 * tracks the origin of the current page. When a page finishes loading, it injects script that
 * calls the "sid" JavaScript bridge with the value of the page's 'sid' element. The bridge
 * forwards the sid only when the current page's origin matches the origin of the loaded URL.
 * onStartSetup binds back presses, close clicks and sids to the view model.
 */
package my.com.fendavel.radiox.presentation.screens.loginregister

import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.adapters.DarkModeHelper
import app.adapters.UiHelper
import app.databinding.WebPageLayoutBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import com.jakewharton.rxbinding3.view.clicks

class LoginRegisterFragment : BaseFragment<LoginRegisterViewModel, WebPageLayoutBinding>()
{

    companion object
    {
        private val TAG : String = LoginRegisterFragment::class.java.simpleName
    }

    /**
     * Fed by SidBridge on the bridge thread; the view model moves its emissions to the main
     * thread.
     */
    private val sidSubject : PublishSubject<String> = PublishSubject.create()

    private val secondarySubject : PublishSubject<String> = PublishSubject.create()
    private val tertiarySubject : PublishSubject<String> = PublishSubject.create()

    /**
     * Written on the main thread by loadUrl and read by the bridge on its own thread, hence
     * volatile.
     */
    @Volatile
    private var trustedOrigin : String? = null

    /**
     * Set when each page starts and when it finishes, so it follows redirects to whichever page is
     * currently shown.
     */
    @Volatile
    private var pageOrigin : String? = null

    // Exposed to the page's JavaScript as window.sid
    private inner class SidBridge()
    {
        @JavascriptInterface
        fun processSid(sid : String)
        {
            AndroidLogger.logDebug(TAG,
                                   "processSid")

            val origin = pageOrigin
            if (origin == null || origin != trustedOrigin)
            {
                return
            }

            sidSubject.onNext(sid)
        }
    }

    private fun setupWebView()
    {
        requireBinding().wvWebViewPage.apply {

            settings.apply {
                DarkModeHelper.applyForceDark(this)
                // Together with clearCache below, this makes every load go to the network instead
                // of using cached content.
                this.cacheMode = WebSettings.LOAD_NO_CACHE
                this.javaScriptEnabled = true
            }

            clearCache(true)

            // Registered as window.sid, the name the injected script calls.
            addJavascriptInterface(SidBridge(),
                                   "sid")
            setLayerType(View.LAYER_TYPE_HARDWARE,
                         null)
            webViewClient = object : WebViewClient()
            {
                override fun onPageFinished(view : WebView,
                                            url : String)
                {
                    super.onPageFinished(view,
                                         url)
                    AndroidLogger.logDebug(TAG,
                                           "onPageFinished: $url")
                    // Set again just before the script runs, so processSid compares against the
                    // page that is now loaded.
                    pageOrigin = originOf(url)
                    // If the page has no element with id 'sid', getElementById returns null, the
                    // script throws and processSid is never called.
                    view.loadUrl("javascript:window.sid.processSid(document.getElementById('sid').value);")
                    setLoading(false)
                }

                override fun onPageStarted(view : WebView,
                                           url : String,
                                           favicon : Bitmap?)
                {
                    super.onPageStarted(view,
                                        url,
                                        favicon)

                    AndroidLogger.logDebug(TAG,
                                           "onPageStarted: $url")

                    pageOrigin = originOf(url)

                    try
                    {
                        requireBinding().titleText.text = url
                    }
                    catch (ex : IllegalStateException)
                    {
                        // error if binding is empty, but if it is, just ignore
                    }
                    setLoading(true)
                }
            }
        }
    }

    override fun createBinding(inflater : LayoutInflater) : WebPageLayoutBinding =
            WebPageLayoutBinding.inflate(inflater)

    override fun bindViewData()
    {
        super.bindViewData()
        viewModel?.let {
            it.getUrlProvider().getUrl()
                    .subscribe({
                            loadUrl(it)
                        },
                        {

                        })
                    .disposedBy(bag = disposeBag)
        }
    }

    override fun onStartSetup()
    {
        super.onStartSetup()

        val viewEvents = object : LoginRegisterViewModel.ViewEvents
        {
            // Back presses count as close events; the view model maps them to NavigateBack.
            override val position : Observable<Long>
                get() = observeBackPressed()

            override val isEnabled : Observable<Boolean>
                get() = Observable.just(true)

            override fun closeClicks() : Observable<Unit> =
                    requireBinding().ivWebViewToolbarClose.clicks()

            override fun receivedSid() : Observable<String> =
                    sidSubject
        }

        // The disposable returned by bind goes into disposeBag, so these subscriptions end with
        // the fragment's bag.
        viewModel?.bind(viewEvents)
                ?.disposedBy(disposeBag)
    }

    override fun onViewInit()
    {
        super.onViewInit()
        setupWebView()
    }

    private fun loadUrl(url : String)
    {
        // Recorded before loading, so the first page's start and finish are compared against this
        // URL's origin.
        trustedOrigin = originOf(url)
        requireBinding().wvWebViewPage.loadUrl(url)
    }

    private fun originOf(url : String) : String?
    {
        val uri = Uri.parse(url)
        // Joins scheme, host and port. Uri reports port -1 when the URL gives none, so such URLs
        // end in ":-1" on both sides of the comparison. A URL without a host gives null.
        return uri.host?.let { "${uri.scheme}://$it:${uri.port}" }
    }

    private fun setLoading(loading : Boolean){
        UiHelper.setVisibilityState(requireBinding().progressBar, loading)
    }


}
