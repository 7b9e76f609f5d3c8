/*
 * Provider that builds a WebViewFragment through the WebViewModule, pulling the view model from
 * another provider. get and provideInstance both route through provideFragment, which asks the
 * module to build the fragment and rejects a null result. No caching happens here, so each get
 * asks the view model provider again and builds a new fragment.
 */
package my.com.fendavel.radiox.presentation.screens.webview;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebViewFragmentFactoryProvider implements Provider<WebViewFragment> {
    private final WebViewFragmentFactory.WebViewModule module;

    private final Provider<WebViewViewModel> viewModelProvider;

    public WebViewFragmentFactoryProvider(WebViewFragmentFactory.WebViewModule module,
            Provider<WebViewViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    public static WebViewFragmentFactoryProvider create(WebViewFragmentFactory.WebViewModule module,
            Provider<WebViewViewModel> viewModelProvider) {
        return new WebViewFragmentFactoryProvider(module, viewModelProvider);
    }

    /**
     * Static form of get for callers that hold the module and provider but no instance of this
     * class.
     */
    public static WebViewFragment provideInstance(WebViewFragmentFactory.WebViewModule module,
            Provider<WebViewViewModel> viewModelProvider) {
        return provideFragment(module, viewModelProvider.get());
    }

    public static WebViewFragment provideFragment(WebViewFragmentFactory.WebViewModule instance,
            WebViewViewModel viewModel) {
        // The module's buildFragment result is checked, and null raises an error with this
        // message.
        return Preconditions.checkNotNull(instance.buildFragment(viewModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WebViewFragment get() {
        // Each call asks the view model provider again and builds a fresh fragment.
        return provideFragment(module, viewModelProvider.get());
    }
}
