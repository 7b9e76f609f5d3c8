package my.com.fendavel.radiox.presentation.screens.luckydraweventdetails

import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable
/**
 * Defines the View and ViewModel contract
 */
interface LuckyDrawEventDetailsViewModel : ScreenContract {

    /**
     * Output of the ViewModel
     */
    abstract class Output private constructor() : ScreenContract.Marker

    /**
     * Input of ViewModel
     */
    interface Input

    /**
     * View specific events
     */
    interface ViewEvent : ScreenContract.Signals {

        /**
         * Events that trigger loading of the event image
         */
        val closeEvents: Observable<Unit>

    }

    /**
     * Image URL event
     */
    interface ImageUrlSource : ScreenContract.StateSignals {

        /** Image URL
        @returns Url */
        val imageUrl: Observable<String>
    }

    /**
     * ViewModel's output
     */
    val output: Observable<Output>

    /**
     * Image URL source
     */
    val imageSource: ImageUrlSource

    /**
     * Bind view events to ViewModel operations
     */
    fun set(viewEvent: ViewEvent): Disposable
}
