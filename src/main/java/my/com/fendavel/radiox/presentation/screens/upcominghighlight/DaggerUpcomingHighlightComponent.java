/*
 * Builds the upcoming highlight dialog's objects from an AppComponent and an
 * UpcomingHighlightModule. Four adapters read a SchedulerProvider, RadioRepository,
 * ConfigRepository and AnalyticsTracker from the AppComponent. UpcomingHighlightPresenterFactory
 * combines them into a view model, and UpcomingHighlightFragmentFactory turns that view model into
 * the dialog fragment. Both steps are wrapped in DoubleCheck, so each component instance holds one
 * view model and one fragment. createFragment() is the only way out, so repeated calls on one
 * component return the same fragment object.
 */
package my.com.fendavel.radiox.presentation.screens.upcominghighlight;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.presentation.screens.upcominghighlight.UpcomingHighlightDialogBuilder.UpcomingHighlightComponent;
import schedulers.SchedulerProvider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerUpcomingHighlightComponent implements UpcomingHighlightComponent {
  private SchedulerProviderProvider schedulerProviderProvider;

  private RadioRepositoryProvider radioRepositoryProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  private AnalyticsProvider analyticsProvider;

  // Memoized: the first get() asks the module for the view model, and later calls return that same
  // instance, so the fragment and any other user of this provider share one view model.
  private javax.inject.Provider<UpcomingHighlightViewModel> presenterProvider;

  private javax.inject.Provider<UpcomingHighlightDialogFragment> fragmentProvider;

  private DaggerUpcomingHighlightComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The four adapters must be assigned before the presenter factory is created, and
    // presenterProvider before the fragment factory, because create() keeps the references it is
    // handed; a field still null at that point would only fail, with a NullPointerException, on
    // the first get().
    this.schedulerProviderProvider = new SchedulerProviderProvider(builder.appComponent);

    this.radioRepositoryProvider = new RadioRepositoryProvider(builder.appComponent);

    this.configRepositoryProvider = new ConfigRepositoryProvider(builder.appComponent);

    this.analyticsProvider = new AnalyticsProvider(builder.appComponent);

    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(
            UpcomingHighlightPresenterFactory.create(
                builder.module,
                schedulerProviderProvider,
                radioRepositoryProvider,
                configRepositoryProvider,
                analyticsProvider));

    this.fragmentProvider =
        dagger.internal.DoubleCheck.provider(
            UpcomingHighlightFragmentFactory.create(builder.module, presenterProvider));
  }

  // The first call builds the view model and the fragment, reading each AppComponent getter once;
  // later calls return the cached fragment without touching the module or the AppComponent again.
  @Override
  public UpcomingHighlightDialogFragment createFragment() {
    return fragmentProvider.get();
  }

  public static final class Builder {
    private UpcomingHighlightDialogBuilder.UpcomingHighlightModule module;

    private AppComponent appComponent;

    private Builder() {}

    public UpcomingHighlightComponent build() {
      // Both inputs are required: a missing one makes checkBuilderRequirement throw
      // IllegalStateException before any provider is built. Passing null to either setter fails
      // earlier, in that setter, with NullPointerException.
      Preconditions.checkBuilderRequirement(
          module, UpcomingHighlightDialogBuilder.UpcomingHighlightModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerUpcomingHighlightComponent(this);
    }

    public Builder setModule(UpcomingHighlightDialogBuilder.UpcomingHighlightModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  // Each get() calls getAnalyticsTracker() again and keeps nothing; a null result throws
  // NullPointerException with the message below. The other three adapters follow the same pattern
  // with their own getters.
  private static class AnalyticsProvider implements javax.inject.Provider<AnalyticsTracker> {
    private final AppComponent component;

    AnalyticsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AnalyticsTracker get() {
      return Preconditions.checkNotNull(
          component.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigRepositoryProvider implements javax.inject.Provider<ConfigRepository> {
    private final AppComponent component;

    ConfigRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ConfigRepository get() {
      return Preconditions.checkNotNull(
          component.getConfigRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RadioRepositoryProvider implements javax.inject.Provider<RadioRepository> {
    private final AppComponent component;

    RadioRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RadioRepository get() {
      return Preconditions.checkNotNull(
          component.getRadioRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Supplies the SchedulerProvider through getProvider(), the one getter here whose name differs
  // from its type.
  private static class SchedulerProviderProvider implements javax.inject.Provider<SchedulerProvider> {
    private final AppComponent component;

    SchedulerProviderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(
          component.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
