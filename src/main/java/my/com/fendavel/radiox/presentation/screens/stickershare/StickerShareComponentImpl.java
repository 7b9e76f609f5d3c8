/*
 * Builds the sticker-share dialog fragment from a StickerShareModule and the application
 * component. The builder collects both, initialize chains a scheduler source into a view-model
 * provider and that into a fragment provider, and provideFragment pulls on the end of the chain.
 * The view model comes from the module with the application's SchedulerProvider, and the fragment
 * comes from the module with that view model. Both links are wrapped in DoubleCheck, so one
 * component instance returns the same fragment, built on the same view model, on every call.
 */
package my.com.fendavel.radiox.presentation.screens.stickershare;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.presentation.screens.stickershare.StickerShareDialogBuilder.StickerShareComponent;
import schedulers.SchedulerProvider;

public final class StickerShareComponentImpl implements StickerShareComponent {
  private SchedulerProviderProvider schedulerProviderProvider;

  private Provider<StickerShareViewModel> viewModelProvider;

  private Provider<StickerShareDialogFragment> fragmentProvider;

  private StickerShareComponentImpl(StickerShareComponentBuilder builder) {

    initialize(builder);
  }

  public static StickerShareComponentBuilder builder() {
    return new StickerShareComponentBuilder();
  }

  private void initialize(final StickerShareComponentBuilder builder) {
    // Each create call captures the provider field's value at that moment, so a provider must be
    // assigned before the one that takes it, or null would be stored in the chain.
    this.schedulerProviderProvider = new SchedulerProviderProvider(builder.dependencies);
    this.viewModelProvider =
        dagger.internal.DoubleCheck.provider(
            StickerShareViewModelProvider.create(
                builder.module, this.schedulerProviderProvider));
    this.fragmentProvider =
        dagger.internal.DoubleCheck.provider(StickerShareFragmentProvider.create(builder.module, this.viewModelProvider));
  }

  @Override
  public StickerShareDialogFragment provideFragment() {
    // The first call builds the view model and then the fragment, and later calls return the
    // stored fragment; if building throws, nothing is cached and the next call tries again.
    return fragmentProvider.get();
  }

  /**
   * Hands out the SchedulerProvider from the application component, asking
   * the component again on every get call.
   */
  private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final AppComponent dependencies;

    SchedulerProviderProvider(AppComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(
          dependencies.getProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class StickerShareComponentBuilder {
    private StickerShareDialogBuilder.StickerShareModule module;

    private AppComponent dependencies;

    private StickerShareComponentBuilder() {}

    public StickerShareComponent build() {
      // Both checks throw IllegalStateException when setModule or setDependencies was never
      // called, because this builder makes no default module.
      Preconditions.checkBuilderRequirement(module, StickerShareDialogBuilder.StickerShareModule.class);
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new StickerShareComponentImpl(this);
    }

    public StickerShareComponentBuilder setModule(StickerShareDialogBuilder.StickerShareModule module) {
      // A null argument throws NullPointerException here rather than later at build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public StickerShareComponentBuilder setDependencies(AppComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }
  }
}
