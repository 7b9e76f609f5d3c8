/*
 * Assembles the privacy-policy screen through a Dagger component that depends on AppComponent.
 * Each build call creates a fresh module and component. The module makes
 * DefaultPrivacyPolicyViewModel from the scheduler provider and config repository and attaches it
 * to a new fragment, so every build returns a fragment with its own view model.
 */
package my.com.fendavel.radiox.presentation.screens.privacypolicy

import dagger.Component
import dagger.Module
import dagger.Provides
import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class PrivacyPolicyFragmentProvider(
	presentationComponent: AppComponent
) : PresentationHolder<PrivacyPolicyFragment>(presentationComponent) {


	override fun build(): PrivacyPolicyFragment = PrivacyPolicyFragmentModule()
		.run {
			PrivacyPolicyComponentImpl
				.builder()
				.setAppDependencies(presentationComponent)
				.setModule(this)
				.build()
				.provideFragment()
		}

	@Module
	class PrivacyPolicyFragmentModule {

		@Provides
		fun newInstance(viewModel: PrivacyPolicyViewModel): PrivacyPolicyFragment {

			val fragment = PrivacyPolicyFragment()

			// The view model is set before the fragment is returned, so it is in place before any
			// lifecycle callback reads it.
			fragment.viewModel = viewModel

			return fragment
		}

		@Provides
		fun createViewModel(
			schedulerProvider: SchedulerProvider,
			configRepository: ConfigRepository
		): PrivacyPolicyViewModel = DefaultPrivacyPolicyViewModel(schedulerProvider, configRepository)
	}

	/**
	 * AppComponent must expose SchedulerProvider and ConfigRepository for createViewModel to
	 * resolve.
	 */
	@Component(dependencies = [AppComponent::class], modules = [PrivacyPolicyFragmentModule::class])
	interface PrivacyPolicySubComponent : PrivacyPolicyComponent

	interface PrivacyPolicyComponent {
		fun provideFragment(): PrivacyPolicyFragment
	}

}
