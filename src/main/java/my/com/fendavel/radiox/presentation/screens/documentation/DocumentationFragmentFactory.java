/*
 * Turns a module and a view-model provider into a DocumentationFragment by calling the module's
 * createFragment and rejecting a null result. The instance form pulls a view model from the
 * provider on each get(), and the component wraps this factory in DoubleCheck so that happens
 * once.
 */
package my.com.fendavel.radiox.presentation.screens.documentation;

import dagger.internal.Preconditions;

public final class DocumentationFragmentFactory implements javax.inject.Provider<DocumentationFragment> {
    private final DocumentationScreen.DocumentationModule module;

    private final javax.inject.Provider<DocumentationViewModel> presenterProvider;

    public DocumentationFragmentFactory(DocumentationScreen.DocumentationModule module,
            javax.inject.Provider<DocumentationViewModel> presenterProvider) {
      this.module = module;
      this.presenterProvider = presenterProvider;
    }

    @Override
    public DocumentationFragment get() {
      // Each call asks presenterProvider for a view model; whether that is a new one depends on
      // the provider passed in, and the component passes a cached one.
      return provideFragment(module, presenterProvider.get());
    }

    /**
     * Static form for callers already holding a presenter. The module's result is passed to Preconditions.checkNotNull
     * with a message saying null is not allowed.
     */
    public static DocumentationFragment provideFragment(DocumentationScreen.DocumentationModule module,
            DocumentationViewModel presenter) {
      return Preconditions.checkNotNull(module.createFragment(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only stores its arguments; nothing is built until get() is called.
     */
    public static DocumentationFragmentFactory create(DocumentationScreen.DocumentationModule module,
            javax.inject.Provider<DocumentationViewModel> presenterProvider) {
      return new DocumentationFragmentFactory(module, presenterProvider);
    }

    /**
     * Gives the same result as get() without keeping a factory instance; the provider is read once
     * per call.
     */
    public static DocumentationFragment provideFragmentFromProvider(DocumentationScreen.DocumentationModule module,
            javax.inject.Provider<DocumentationViewModel> presenterProvider) {
      return provideFragment(module, presenterProvider.get());
    }
}
