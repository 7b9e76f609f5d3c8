/*
 * Shows the login/register web screen and ends the flow when its view model reports a close or a
 * received sid. start builds the fragment, shows it and subscribes to the view model's output.
 * Either output calls emitClose, which signals finished() and clears navigation. The returned
 * Coordinator exposes that close signal and the view model's replaying output.
 */
package my.com.fendavel.radiox.presentation.screens.loginregister

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import app.navigation.Navigator

class LoginRegisterCoordinator(presentationComponent : AppComponent,
        navigationManager : Navigator,
        coordinatorManager : CoordinatorManager,
        private val url : String) : BaseCoordinator<LoginRegisterViewModel.Output>(presentationComponent,
                                                                           navigationManager,
                                                                           coordinatorManager)
{
    companion object
    {
        private val tag : String = LoginRegisterCoordinator::class.java.simpleName
    }

    /**
     * A PublishSubject, so only subscribers present when emitClose runs see the close; subscribe
     * to finished() before that happens.
     */
    private val closeSubject = PublishSubject.create<Unit>()


    private fun emitClose()
    {
        // Subscribers of finished() are notified before clearNavigation runs.
        closeSubject.onNext(Unit)
        clearNavigation()
    }

    override fun start() : Coordinator<LoginRegisterViewModel.Output>
    {
        val fragment = LoginRegisterFragmentProvider(presentationComponent,
                                                     url).build()

        showView(fragment)

        // If the fragment has no view model, nothing is subscribed here and the flow never closes
        // on its own.
        fragment.viewModel?.let { viewModel ->
            viewModel.getOutput().subscribe {
                when (it)
                {
                    is LoginRegisterViewModel.Output.NavigateBack ->
                    {
                        emitClose()
                    }
                    is LoginRegisterViewModel.Output.ReceivedSid ->
                    {
                        // The sid is not read here. A caller gets it from output, whose replay
                        // keeps the last ReceivedSid.
                        emitClose()
                    }
                }
            }
                    .disposedBy(disposeBag)
        }

        return object : Coordinator<LoginRegisterViewModel.Output>
        {
            override fun finished() : Observable<Unit> =
                    closeSubject

            override val output : Observable<LoginRegisterViewModel.Output>
                get() = requireNotNull(fragment.viewModel).getOutput()
        }
    }

}
