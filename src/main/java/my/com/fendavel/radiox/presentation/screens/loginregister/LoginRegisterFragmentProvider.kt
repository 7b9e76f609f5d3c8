/*
 * Builds a LoginRegisterFragment together with its view model, using a Dagger component that
 * depends on AppComponent and on a module holding the URL. Each build call creates a new
 * component, so each fragment gets its own DefaultLoginRegisterViewModel for that URL.
 */
package my.com.fendavel.radiox.presentation.screens.loginregister

import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class LoginRegisterFragmentProvider(presentationComponent : AppComponent,
        private val url : String) : PresentationHolder<LoginRegisterFragment>(presentationComponent)
{

    interface FragmentFactory
    {
        fun getFragment() : LoginRegisterFragment
    }

    @dagger.Component(dependencies = [AppComponent::class],
                      modules = [
                          LoginRegisterModule::class])
    interface Component : FragmentFactory

    @Module
    class LoginRegisterModule(private val url : String)
    {
        /**
         * This module does not provide SchedulerProvider, so Dagger must obtain it from the
         * AppComponent dependency.
         */
        @Provides
        fun createViewModel(schedulerProvider : SchedulerProvider) : LoginRegisterViewModel =
                DefaultLoginRegisterViewModel(schedulerProvider,
                                              url)


        @Provides
        fun createFragment(viewModel : LoginRegisterViewModel) : LoginRegisterFragment =
                LoginRegisterFragment().apply {
                    // The view model is set before the fragment is returned, so the coordinator
                    // finds it when reading fragment.viewModel.
                    this.viewModel = viewModel
                }
    }

    override fun build() : LoginRegisterFragment =
            DaggerLoginRegisterComponent.builder()
                    .setComponent(presentationComponent)
                    .setModule(LoginRegisterModule(url))
                    .build()
                    .getFragment()
}
