/*
 * Hosts the container layout whose FrameLayout receives the child fragment replacements made by
 * the coordinator. When view events are set up, it binds its view model with a start event taken
 * from appears() and adds the resulting disposable to disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.playcontatiner

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import app.databinding.ContainerBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment

class PlayContainerFragment() : BaseFragment<PlayContainerViewModel, ContainerBinding>() {
    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()
        viewModel?.bindViewEvents(object : PlayContainerViewModel.PlayContainerViewEvent {
            override val startEvent: Observable<Unit>
                get() = appears()
        })?.addTo(disposeBag)
    }

    override fun createBinding(inflater: LayoutInflater) = ContainerBinding.inflate(inflater)

    /**
     * Emits on every onStart; the start event given to the view model comes from appears(), not
     * from this subject.
     */
    private val startSubject = PublishSubject.create<Unit>()

    override fun onStart() {
        super.onStart()
        startSubject.onNext(Unit)
    }

    /**
     * Counts as the top fragment only while resumed, the same check used by
     * PlayContainerBackFilter.
     */
    override fun isTopFragment(): Boolean = lifecycle.currentState == Lifecycle.State.RESUMED

    /**
     * Reads binding, so it is usable only while the fragment's view exists.
     */
    val playContainerRoot: FrameLayout
        get() = binding.container
}
