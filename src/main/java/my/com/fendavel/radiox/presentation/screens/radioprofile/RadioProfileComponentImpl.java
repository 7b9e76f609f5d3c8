/*
 * Wires the radio profile dialog: the builder collects a module and an AppComponent, and
 * initialize chains providers that getFragment pulls through. Four adapters fetch the scheduler
 * provider, playback tracker, radio repository and config repository from the AppComponent. The
 * presenter factory hands these to the module to make the view model, and the fragment factory
 * passes that view model to the module to make the fragment. The view model and fragment providers
 * are wrapped in DoubleCheck, so one component creates each at most once.
 */
package my.com.fendavel.radiox.presentation.screens.radioprofile;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository;
import my.com.fendavel.radiox.core.services.analytics.PlaybackTracker;

import app.di.AppComponent;
import schedulers.SchedulerProvider;

public final class RadioProfileComponentImpl implements RadioProfileDialogFactory.Component {
  private RadioProfileSchedulerProviderProvider schedulerProviderProvider;

  private RadioProfileAnalyticsProvider analyticsProvider;

  private RadioProfileRadioRepositoryProvider radioRepositoryProvider;

  private RadioProfileConfigRepositoryProvider configRepositoryProvider;

  private Provider<RadioProfileDialogViewModel> presenterProvider;

  private Provider<RadioProfileDialogFragment> fragmentProvider;

  private RadioProfileComponentImpl(RadioProfileComponentBuilder builder) {

    initialize(builder);
  }

  public static RadioProfileComponentBuilder builder() {
    return new RadioProfileComponentBuilder();
  }

  /**
   * Adapters must be assigned before the factory calls, because create() captures the current
   * field values; a field still null at that point would be stored and fail only when
   * getFragment() runs.
   */
  private void initialize(final RadioProfileComponentBuilder builder) {
    this.schedulerProviderProvider = new RadioProfileSchedulerProviderProvider(builder.component);
    this.analyticsProvider = new RadioProfileAnalyticsProvider(builder.component);
    this.radioRepositoryProvider = new RadioProfileRadioRepositoryProvider(builder.component);
    this.configRepositoryProvider = new RadioProfileConfigRepositoryProvider(builder.component);
    // DoubleCheck keeps the first view model, so the four adapters reach the AppComponent once per
    // component; if that first creation throws, nothing is cached and the next call tries again.
    this.presenterProvider =
        DoubleCheck.provider(
            RadioProfilePresenterFactory.create(
                builder.radioProfileModule,
                schedulerProviderProvider,
                analyticsProvider,
                radioRepositoryProvider,
                configRepositoryProvider));
    // Receives the memoized presenterProvider rather than the raw factory, so the fragment gets
    // this component's single view model.
    this.fragmentProvider =
        DoubleCheck.provider(
            RadioProfileFragmentFactory.create(
                builder.radioProfileModule, presenterProvider));
  }

  /**
   * Example: two calls on one component return the same fragment, while calling build() twice on
   * one builder gives two components, each with its own fragment and view model.
   */
  @Override
  public RadioProfileDialogFragment getFragment() {
    return fragmentProvider.get();
  }

  public static final class RadioProfileComponentBuilder {
    private my.com.fendavel.radiox.presentation.screens.radioprofile.RadioProfileDialogFactory.Module
        radioProfileModule;

    private AppComponent component;

    private RadioProfileComponentBuilder() {}

    public RadioProfileDialogFactory.Component build() {
      // Throws IllegalStateException naming the missing type when a setter was never called; null
      // values were already refused by the setters with NullPointerException.
      Preconditions.checkBuilderRequirement(radioProfileModule, RadioProfileDialogFactory.Module.class);
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new RadioProfileComponentImpl(this);
    }

    public RadioProfileComponentBuilder setRadioProfileModule(
        my.com.fendavel.radiox.presentation.screens.radioprofile.RadioProfileDialogFactory.Module
            radioProfileModule) {
      this.radioProfileModule = Preconditions.checkNotNull(radioProfileModule);
      return this;
    }

    public RadioProfileComponentBuilder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getProvider() to Provider; it asks the AppComponent again on every get()
   * and caches nothing, and a null result throws NullPointerException with the message shown.
   */
  private static class RadioProfileSchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final AppComponent component;

    RadioProfileSchedulerProviderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(component.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies a PlaybackTracker obtained through getPlaybackTracker(), not the AnalyticsTracker
   * used by the station selector.
   */
  private static class RadioProfileAnalyticsProvider implements Provider<PlaybackTracker> {
    private final AppComponent component;

    RadioProfileAnalyticsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public PlaybackTracker get() {
      return Preconditions.checkNotNull(
          component.getPlaybackTracker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the RadioRepository, which the view model receives as its third dependency.
   */
  private static class RadioProfileRadioRepositoryProvider implements Provider<RadioRepository> {
    private final AppComponent component;

    RadioProfileRadioRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RadioRepository get() {
      return Preconditions.checkNotNull(
          component.getRadioRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RadioProfileConfigRepositoryProvider implements Provider<ConfigRepository> {
    private final AppComponent component;

    RadioProfileConfigRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ConfigRepository get() {
      return Preconditions.checkNotNull(
          component.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
