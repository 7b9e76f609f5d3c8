/*
 * Provider for PodcastDetailsOptionsViewModel. get() resolves a SchedulerProvider from the
 * supplied provider and hands it to the module's createViewModel, rejecting null. The Provider
 * overload only resolves the scheduler and delegates to the overload that takes a ready
 * SchedulerProvider. create is the entry point the component uses.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetailsoptions;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import schedulers.SchedulerProvider;

public final class PodcastDetailsOptionsPresenterFactory implements Provider {
    private final PodcastDetailsOptionsFragmentFactory.PodcastDetailsOptionsModule module;
    private final Provider<SchedulerProvider> schedulerProviderProvider;

    public PodcastDetailsOptionsPresenterFactory(PodcastDetailsOptionsFragmentFactory.PodcastDetailsOptionsModule module, Provider<SchedulerProvider> schedulerProviderProvider) {
        this.module = module;
        this.schedulerProviderProvider = schedulerProviderProvider;
    }

    public static PodcastDetailsOptionsViewModel providePodcastDetailsOptionsPresenter(
            PodcastDetailsOptionsFragmentFactory.PodcastDetailsOptionsModule module,
            SchedulerProvider schedulerProvider) {
        // A null view model from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.createViewModel(schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PodcastDetailsOptionsPresenterFactory create(
            PodcastDetailsOptionsFragmentFactory.PodcastDetailsOptionsModule module,
            Provider<SchedulerProvider> schedulerProviderProvider) {
        return new PodcastDetailsOptionsPresenterFactory(module, schedulerProviderProvider);
    }

    public static PodcastDetailsOptionsViewModel providePodcastDetailsOptionsPresenter(
            PodcastDetailsOptionsFragmentFactory.PodcastDetailsOptionsModule module,
            Provider<SchedulerProvider> schedulerProviderProvider) {
        // The scheduler provider is resolved here, once per call. In the component that resolves
        // to AppComponent.getProvider().
        return providePodcastDetailsOptionsPresenter(module, schedulerProviderProvider.get());
    }

    @Override
    public PodcastDetailsOptionsViewModel get() {
        // No caching happens here. Each call asks the module for a new view model, and
        // single-instance behaviour comes from the DoubleCheck wrapper in the component.
        return providePodcastDetailsOptionsPresenter(module, schedulerProviderProvider);
    }
}
