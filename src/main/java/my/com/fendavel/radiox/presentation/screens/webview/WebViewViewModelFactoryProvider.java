/*
 * Provider that creates a WebViewViewModel through the WebViewModule from a SchedulerProvider. get
 * and provideInstance both fetch the scheduler provider and call provideViewModel, which delegates
 * to the module's createViewModel and rejects null. Nothing is cached here, so every get makes a
 * new view model unless the caller wraps this provider.
 */
package my.com.fendavel.radiox.presentation.screens.webview;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

public final class WebViewViewModelFactoryProvider implements Provider<WebViewViewModel> {
    private final WebViewFragmentFactory.WebViewModule module;

    private final Provider<SchedulerProvider> schedulerProvider;

    public WebViewViewModelFactoryProvider(WebViewFragmentFactory.WebViewModule module,
            Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.schedulerProvider = schedulerProvider;
    }

    public static WebViewViewModelFactoryProvider create(
            WebViewFragmentFactory.WebViewModule module,
            Provider<SchedulerProvider> schedulerProvider) {
        return new WebViewViewModelFactoryProvider(module, schedulerProvider);
    }

    /**
     * Static form of get, taking the module and scheduler provider as arguments.
     */
    public static WebViewViewModel provideInstance(
            WebViewFragmentFactory.WebViewModule module, Provider<SchedulerProvider> schedulerProvider) {
        return provideViewModel(module, schedulerProvider.get());
    }

    public static WebViewViewModel provideViewModel(WebViewFragmentFactory.WebViewModule instance,
            SchedulerProvider schedulerProvider) {
        // Null from createViewModel raises an error with this message instead of being returned.
        return Preconditions.checkNotNull(instance.createViewModel(schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WebViewViewModel get() {
        // Asks the scheduler provider on every call and returns a new view model each time.
        return provideViewModel(module, schedulerProvider.get());
    }
}
