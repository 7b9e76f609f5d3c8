/*
 * Declares what the play container view model offers. Its subjects are fed by the coordinator, its
 * output is an action stream the coordinator reacts to, and bindViewEvents takes the fragment's
 * start event and returns a disposable the fragment keeps. The action classes and the banner event
 * class are the values that travel on these streams.
 */
package my.com.fendavel.radiox.presentation.screens.playcontatiner

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface PlayContainerViewModel : ScreenContract {
    val subjects: PlayContainerSubjects
    val output: Observable<PlayContainerAction>

    fun bindViewEvents(viewEvent: PlayContainerViewEvent): Disposable

    /**
     * In the coordinator, backSubject is fed at the bottom of the back stack, contestSubmitSubject
     * on a contest retry, stickerSubject on contest home or sticker listing close, and
     * outputSubject with the login status.
     */
    interface PlayContainerSubjects {
        val queryChanges: PublishSubject<String>
        val backSubject: PublishSubject<Unit>
        val contestSubmitSubject: PublishSubject<Unit>
        val contestSubject: PublishSubject<Unit>
        val stickerSubject: PublishSubject<Unit>
        val outputSubject: PublishSubject<GamificationBannerClickEvent>
        val deeplinkSubject: PublishSubject<DeeplinkModel>
    }

    /**
     * The coordinator acts on Back, ShowContest and ContestSubmit; the other cases are matched
     * there without effect.
     */
    sealed class PlayContainerAction : ScreenContract.Marker {
        object Unknown : PlayContainerAction()
        object Back : PlayContainerAction()
        object ShowContest : PlayContainerAction()
        /**
         * Carries the same three flags as GamificationBannerClickEvent, but under the name
         * isAcceptedTnC.
         */
        class LoginCheck(val isAcceptedTnC: Boolean, val isAlreadyLogin: Boolean, val shouldAskUserInfo:Boolean) : PlayContainerAction()
        object Close : PlayContainerAction()
        object Dismiss : PlayContainerAction()
        object ContestSubmit : PlayContainerAction()
        object Ignored : PlayContainerAction()
    }

    interface PlayContainerViewEvent : ScreenContract.Signals {
        val startEvent: Observable<Unit>
    }

    /**
     * Two events are equal when all three flags match, and equal events give equal hash codes.
     */
    class GamificationBannerClickEvent(
        val isAcceptTnC: Boolean,
        val isAlreadyLogin: Boolean,
        val shouldAskUserInfo: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GamificationBannerClickEvent) return false

            if (isAcceptTnC != other.isAcceptTnC) return false
            if (isAlreadyLogin != other.isAlreadyLogin) return false
            if (shouldAskUserInfo != other.shouldAskUserInfo) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: flags true, false, true give 1, then 31*1+0=31, then 31*31+1=962.
            var result = if (isAcceptTnC) 1 else 0
            result = 31 * result + (if (isAlreadyLogin) 1 else 0)
            result = 31 * result + (if (shouldAskUserInfo) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "GamificationBannerClickEvent(isAcceptTnC=$isAcceptTnC, isAlreadyLogin=$isAlreadyLogin, shouldAskUserInfo=$shouldAskUserInfo)"
        }
    }
}
