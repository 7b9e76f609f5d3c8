package my.com.fendavel.radiox.presentation.screens.aboutus

import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.DocumentationModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable as o_2

interface AboutUsContract : ScreenContract {

    /**
     * Output is everything this screen hands on: a document to open, or a request to close.
     */
    sealed class Output : ScreenContract.Marker {
        class ShowDocumentation(
            val document: DocumentationModel
        ) : Output()

        object Dismiss : Output()
    }

    interface ViewState : ScreenContract.StateSignals {
        val title: o_2<String>
        val body: o_2<String>
        val links: o_2<Pair<String, String>>
        val isLoading2: o_2<Boolean>
        val subtitle: o_2<String>
        val version: o_2<String>
        val footer: o_2<String>
    }

    interface ViewEvents : ScreenContract.Signals {
        fun onCloseClicks(): o_2<Unit>
        fun onBackClicks(): o_2<Unit>
        fun onRetryClicks(): o_2<Unit>
        fun onAcceptClicks(): o_2<Unit>
        fun onDismissClicks(): o_2<Unit>
        fun onInfoClicks(): o_2<Unit>
        fun timerEvents(): o_2<Long>
        fun toggleEvents(): o_2<Boolean>
    }

    val state: ViewState
    val output: o_2<Output>
    /**
     * The caller owns the returned Disposable and disposes it to stop reacting to the given view
     * events.
     */
    fun bindEvents(viewEvent: ViewEvents): Disposable
}
