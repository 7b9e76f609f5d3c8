/*
 * Hosts the podcast screens in a single FrameLayout and wires its lifecycle into the container
 * view model. When the base class asks for view events, it builds an events object and binds it,
 * keeping the returned Disposable in disposeBag. In that object, back presses are gated on the
 * RESUMED state and appear events come from observeAppears.
 */
package my.com.fendavel.radiox.presentation.screens.podcastcontainer

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import app.databinding.SimpleFrameBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment
import my.com.fendavel.android.shared.commons.observables.addTo

class PodcastContainerFragment: BaseFragment<PodcastContainerViewModel, SimpleFrameBinding>() {

    private val viewEventsSubject = PublishSubject.create<Unit>()

    /**
     * Counts as the top fragment only while resumed, so the started and paused states return
     * false.
     */
    override fun isTopFragment(): Boolean {
        return lifecycle.currentState == Lifecycle.State.RESUMED
    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()
        val viewEvent = object : PodcastContainerViewModel.PodcastContainerEvents {
            // Back presses are only forwarded while this fragment is resumed
            override val pressBackButton: Observable<Long>
                get() = viewModelSubject
                        .filter {
                            lifecycle.currentState == Lifecycle.State.RESUMED
                        }
            override val viewAppeared: Observable<Unit>
                get() = eventsOutput
        }

        // If viewModel is null, nothing is bound and no events reach a view model.
        viewModel?.bindViewEvents(viewEvent)?.addTo(disposeBag)
    }

    override fun onStart() {
        super.onStart()
        viewEventsSubject.onNext(Unit)
    }

    override fun createBinding(inflater: LayoutInflater): SimpleFrameBinding {
        return SimpleFrameBinding.inflate(inflater)
    }

    val podcastContainerRoot: FrameLayout
        get() = requireBinding().container

    private val eventsOutput: Observable<Unit>
        get() = observeAppears()

    /**
     * Each read calls observeBackPressed again, so the events object gets a fresh stream on every
     * access.
     */
    private val viewModelSubject: Observable<Long>
        get() = observeBackPressed()
}
