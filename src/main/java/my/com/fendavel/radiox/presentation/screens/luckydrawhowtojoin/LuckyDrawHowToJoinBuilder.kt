/*
 * Builds the how-to-join fragment through a Dagger component that depends on the app component.
 * The Providers module creates the view model from the scheduler provider and config repository.
 * It then assigns that view model to a new fragment, which getFragment returns.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawhowtojoin

import app.di.AppComponent
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.presentation.screens.base.PresentationHolder
import schedulers.SchedulerProvider

class LuckyDrawHowToJoinBuilder(
	presentationComponent: AppComponent

) :
	PresentationHolder<LuckyDrawHowToJoinFragment>(presentationComponent) {

	/**
	 * Each call builds a new component, and with it a new fragment and a new view model.
	 */
	override fun build(): LuckyDrawHowToJoinFragment = LuckyDrawHowToJoinComponent.builder()
		.setComponent(presentationComponent)
		.setModule(Providers())
		.build()
		.getFragment()

	@dagger.Module
	class Providers {

		@dagger.Provides
		fun createFragment(viewModel: LuckyDrawHowToJoinViewModel): LuckyDrawHowToJoinFragment =
			LuckyDrawHowToJoinFragment()
				.also {
					it.viewModel = viewModel
				}

		@dagger.Provides
		fun createViewModel(schedulerProvider: SchedulerProvider, configRepository: ConfigRepository): LuckyDrawHowToJoinViewModel = DefaultLuckyDrawHowToJoinViewModel(schedulerProvider,configRepository)


	}

	@dagger.Component(
		dependencies = [AppComponent::class],
		modules = [
			Providers::class
		]
	)
	interface Component : FragmentProvider
	interface FragmentProvider {
		fun getFragment(): LuckyDrawHowToJoinFragment
	}


}
