/*
 * Dagger component that builds the web view fragment. The Builder requires a WebViewModule and an
 * AppComponent; initialize then chains three providers so that the scheduler provider feeds the
 * view model provider, which feeds the fragment provider. The view model and fragment providers
 * are wrapped in DoubleCheck, so each component instance yields one shared view model and one
 * shared fragment.
 */
package my.com.fendavel.radiox.presentation.screens.webview;

import app.di.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import schedulers.SchedulerProvider;

public final class DaggerWebViewComponent implements WebViewFragmentFactory.WebViewComponent {
    private Provider<WebViewFragment> fragmentProvider;

    private Provider<WebViewViewModel> viewModelProvider;

    /**
     * Reads the SchedulerProvider from the AppComponent on each get and is not cached.
     */
    private SchedulerProviderFactory schedulerProvider;

    private DaggerWebViewComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Must be built first, because the view model provider on the next line takes it as input.
        this.schedulerProvider = new SchedulerProviderFactory(builder.appComponent);
        // DoubleCheck memoizes the first view model, so the scheduler provider is asked only once
        // per component.
        this.viewModelProvider = DoubleCheck.provider(WebViewViewModelFactoryProvider.create(builder.webViewModule, schedulerProvider));
        // Built last because it needs the view model provider; DoubleCheck makes every getFragment
        // call return the same fragment.
        this.fragmentProvider = DoubleCheck.provider(WebViewFragmentFactoryProvider.create(builder.webViewModule, viewModelProvider));
    }

    @Override
    public WebViewFragment getFragment() {
        return fragmentProvider.get();
    }

    public static final class Builder {
        private WebViewFragmentFactory.WebViewModule webViewModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder webViewModule(WebViewFragmentFactory.WebViewModule webViewModule) {
            // Null is rejected here immediately rather than at build time.
            this.webViewModule = Preconditions.checkNotNull(webViewModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public WebViewFragmentFactory.WebViewComponent build() {
            // Both checks throw if the matching setter was never called, so initialize never sees
            // a missing dependency.
            Preconditions.checkBuilderRequirement(webViewModule, WebViewFragmentFactory.WebViewModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerWebViewComponent(this);
        }
    }

    private static class SchedulerProviderFactory implements Provider<SchedulerProvider> {
        private final AppComponent appComponent;

        SchedulerProviderFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SchedulerProvider get() {
            // Fails with this message if the AppComponent returns null.
            return Preconditions.checkNotNull(appComponent.getProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
