/*
 * Drives the share dialog for one ShareItem. When the view signals start, it publishes the item
 * and a ShareOptionSection that lists copy-link plus each social app that AppShareHelper reports
 * as installed. When an option is pressed, it builds the share text from the item using the
 * current checkedState flag and emits the matching PodcastShareOutput. Presses on the current-time
 * control flip that flag, and the close event emits DismissedOutput. All results go through
 * output, which the coordinator consumes.
 */
package my.com.fendavel.radiox.presentation.screens.podcastshare

import app.adapters.AppShareHelper
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.ShareItem
import my.com.fendavel.radiox.core.models.ShareOptionSection
import my.com.fendavel.radiox.core.models.ShareOptionSectionItem
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultPodcastShareDialogViewModel(
    schedulerProvider: SchedulerProvider,
    val shareItem: ShareItem
) :BaseViewModel(schedulerProvider) , PodcastShareViewModel{

    /**
     * Holds only the latest output and replays it to a late subscriber, so the most recent event
     * emitted before the coordinator subscribes is still delivered; older ones are not kept.
     */
    override val output: ReplaySubject<PodcastShareViewModel.PodcastShareOutput> = ReplaySubject.createWithSize(1)
    private val toggleState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Publish subjects do not replay, so the view must subscribe to viewState before startEvents
     * fires, or it misses the item and the options.
     */
    private val shareItemSubject = PublishSubject.create<ShareItem>()
    private val shareSectionSubject = PublishSubject.create<ShareOptionSection>()
    /**
     * Created with a default of false, so value is never null and the !! reads below cannot fail.
     * Its value is passed to generateShareString for every option.
     */
    private val checkedState : BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    private fun publishShareOptions() {
        shareItemSubject.onNext(shareItem)
        val shareList = mutableListOf<ShareOptionSectionItem>()
        // Copy link comes first and is always offered. For example, with only WhatsApp installed
        // the section is [COPY_LINK, WHATSAPP].
        shareList.add(ShareOptionSectionItem.COPY_LINK)
        if (AppShareHelper.isFacebookInstalled()) {
            shareList.add(ShareOptionSectionItem.FACEBOOK)
        }
        if (AppShareHelper.isInstagramInstalled()) {
            shareList.add(ShareOptionSectionItem.INSTAGRAM)
        }
        if (AppShareHelper.isTwitterInstalled()) {
            shareList.add(ShareOptionSectionItem.TWITTER)
        }
        if (AppShareHelper.isWhatsAppInstalled()) {
            shareList.add(ShareOptionSectionItem.WHATSAPP)
        }
        shareSectionSubject.onNext(ShareOptionSection(shareList))
    }

    override fun bindEvents(viewEvent: PodcastShareViewModel.PodcastShareViewEvent): Disposable {
        // Each call builds a new composite and returns it, so the caller owns disposing these
        // subscriptions.
        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(viewEvent.closeEvents
            .map { PodcastShareViewModel.PodcastShareOutput.DismissedOutput }
            .bindTo(output))
        compositeDisposable.add(viewEvent.startEvents.subscribe {
            publishShareOptions()
        })
        compositeDisposable.add(viewEvent.shareItemPresses
            .map {
                // Covers all five options. Each branch wraps the same generated string and differs
                // only in the output type, which tells the coordinator where to send the text.
                when (it) {
                    ShareOptionSectionItem.FACEBOOK -> {
                        PodcastShareViewModel.PodcastShareOutput.FacebookOutput(shareItem.generateShareString(
                            checkedState.value!!))
                    }

                    ShareOptionSectionItem.INSTAGRAM -> {
                        PodcastShareViewModel.PodcastShareOutput.InstagramOutput(
                            shareItem.generateShareString(
                                checkedState.value!!
                            )
                        )
                    }

                    ShareOptionSectionItem.TWITTER -> {
                        PodcastShareViewModel.PodcastShareOutput.TwitterOutput(
                            shareItem.generateShareString(
                                checkedState.value!!
                            )
                        )
                    }

                    ShareOptionSectionItem.WHATSAPP -> {
                        PodcastShareViewModel.PodcastShareOutput.WhatsAppOutput(
                            shareItem.generateShareString(
                                checkedState.value!!
                            )
                        )
                    }

                    ShareOptionSectionItem.COPY_LINK -> {
                        PodcastShareViewModel.PodcastShareOutput.CopyLinkOutput(
                            shareItem.generateShareString(
                                checkedState.value!!
                            )
                        )
                    }
                }
            }
            .bindTo(output))
        compositeDisposable.add(
            viewEvent.currentTimeClicks.subscribe {
                // Toggles the flag: for example, false becomes true, and the next share text is
                // generated with true until the control is pressed again.
                checkedState.onNext(!checkedState.value!!)
            }
        )
        return compositeDisposable
    }

    /**
     * The getter returns a new wrapper on each access, but every wrapper exposes the same
     * underlying subjects.
     */
    override val viewState: PodcastShareViewModel.PodcastShareViewState
        get() = object : PodcastShareViewModel.PodcastShareViewState {
            override val shareOptions: Observable<ShareOptionSection>
                get() = shareSectionSubject

            override val shareItem: Observable<ShareItem>
                get() = shareItemSubject

            override val isLoading: Observable<Boolean>
                get() = checkedState

        }

}
