/*
 * Assembles the radio player screen from an AppComponent and a required module. Four small
 * adapters read the scheduler provider, config repository, radio repository and playback tracker
 * from the AppComponent; the view model factory combines them through the module, and the fragment
 * factory feeds that view model to the module to build the fragment. Both factories are wrapped in
 * DoubleCheck, so getFragment returns the same fragment on every call to one component instance,
 * while a second component built from the same AppComponent makes its own view model and fragment.
 */
package my.com.fendavel.radiox.presentation.screens.radioplayer;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.PlaybackTracker;
import schedulers.SchedulerProvider;

public final class RadioPlayerComponent implements RadioPlayerScreenBuilder.RadioPlayerComponent {
  private SchedulerProviderProvider schedulerProviderProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  private RadioRepositoryProvider radioRepositoryProvider;

  private AnalyticsProvider analyticsProvider;

  private Provider<RadioPlayerViewModel> presenterFactory;

  private Provider<RadioPlayerFragment> fragmentFactory;

  private RadioPlayerComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Adapters are created first because create captures the references passed to it; building
   * fragmentFactory before presenterFactory would hand it null. The adapters cache nothing, but
   * DoubleCheck means the AppComponent is asked only when the view model is first built.
   */
  private void initialize(final Builder builder) {
    this.schedulerProviderProvider = new SchedulerProviderProvider(builder.component);
    this.configRepositoryProvider = new ConfigRepositoryProvider(builder.component);
    this.radioRepositoryProvider = new RadioRepositoryProvider(builder.component);
    this.analyticsProvider = new AnalyticsProvider(builder.component);
    // Arguments follow RadioPlayerPresenterFactory's order of scheduler, config repository, radio
    // repository, tracker; the playlist screen puts the radio repository before config, so take
    // care when copying between them.
    this.presenterFactory =
        dagger.internal.DoubleCheck
            .provider(
                RadioPlayerPresenterFactory.create(
                    builder.module,
                    this.schedulerProviderProvider,
                    this.configRepositoryProvider,
                    this.radioRepositoryProvider,
                    this.analyticsProvider));
    this.fragmentFactory =
        dagger.internal.DoubleCheck
            .provider(
                RadioPlayerFragmentFactory.create(
                    builder.module, this.presenterFactory));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public RadioPlayerFragment getFragment() {
    return fragmentFactory.get();
  }

  /**
   * Reads getPlaybackTracker from the AppComponent on each get and throws NullPointerException if
   * it returns null.
   */
  private static class AnalyticsProvider implements Provider<PlaybackTracker> {
    private final AppComponent component;

    AnalyticsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public PlaybackTracker get() {
      return Preconditions
          .checkNotNull(
              component.getPlaybackTracker(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for getRadioRepository: no caching, null rejected with NullPointerException.
   */
  private static class RadioRepositoryProvider implements Provider<RadioRepository> {
    private final AppComponent component;

    RadioRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RadioRepository get() {
      return Preconditions
          .checkNotNull(
              component.getRadioRepository(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for getConfigRepository: no caching, null rejected with NullPointerException.
   */
  private static class ConfigRepositoryProvider implements Provider<ConfigRepository> {
    private final AppComponent component;

    ConfigRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ConfigRepository get() {
      return Preconditions
          .checkNotNull(
              component.getConfigRepository(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the AppComponent's getProvider, yielding the SchedulerProvider.
   */
  private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final AppComponent component;

    SchedulerProviderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions
          .checkNotNull(
              component.getProvider(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private RadioPlayerScreenBuilder.RadioPlayerModule module;

    private AppComponent component;

    private Builder() {}

    /**
     * Both the module and the AppComponent are required; a missing one throws
     * IllegalStateException naming its class, unlike the alarm timer builder, which creates a
     * default module.
     */
    public RadioPlayerScreenBuilder.RadioPlayerComponent build() {
      Preconditions.checkBuilderRequirement(module, RadioPlayerScreenBuilder.RadioPlayerModule.class);
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new RadioPlayerComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException; calling again replaces the earlier module.
     */
    public Builder setModule(RadioPlayerScreenBuilder.RadioPlayerModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
