/*
 * Wires the station selector options screen with only two dependencies taken from the
 * AppComponent: a scheduler provider and a config repository. initialize feeds both adapters into
 * the presenter factory, whose view model goes to RadioStationSelectorOptionsFragmentProvider, and
 * getFragment reads the result. DoubleCheck wraps the view model and fragment providers, so each
 * is created at most once per component.
 */
package my.com.fendavel.radiox.presentation.screens.radiostationselectoroptions;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;

import app.di.AppComponent;
import schedulers.SchedulerProvider;

public final class RadioStationSelectorOptionsComponentImpl implements RadioStationSelectorOptionsFragmentFactory.RadioStationSelectorOptionsComponent {
  private RadioStationSelectorOptionsSchedulerProviderProvider schedulerProviderProvider;

  private RadioStationSelectorOptionsConfigRepositoryProvider configRepositoryProvider;

  private Provider<RadioStationSelectorOptionsViewModel> presenterProvider;

  private Provider<RadioStationSelectorOptionsFragment> fragmentProvider;

  private RadioStationSelectorOptionsComponentImpl(RadioStationSelectorOptionsComponentBuilder builder) {

    initialize(builder);
  }

  public static RadioStationSelectorOptionsComponentBuilder builder() {
    return new RadioStationSelectorOptionsComponentBuilder();
  }

  /**
   * Assign the adapters before the factory calls, which capture the current field values; a field
   * still null at that point would be stored and fail only on getFragment().
   */
  private void initialize(final RadioStationSelectorOptionsComponentBuilder builder) {
    this.schedulerProviderProvider = new RadioStationSelectorOptionsSchedulerProviderProvider(builder.component);
    this.configRepositoryProvider = new RadioStationSelectorOptionsConfigRepositoryProvider(builder.component);
    // Memoized: the scheduler and config adapters are read once, when the first fragment request
    // builds the view model.
    this.presenterProvider =
        DoubleCheck.provider(
            RadioStationSelectorOptionsPresenterFactory.create(
                builder.radioStationSelectorOptionsModule,
                schedulerProviderProvider,
                configRepositoryProvider));
    // The factory class here is RadioStationSelectorOptionsFragmentProvider;
    // RadioStationSelectorOptionsFragmentFactory is the outer type of the module and component
    // interfaces.
    this.fragmentProvider =
        DoubleCheck.provider(
            RadioStationSelectorOptionsFragmentProvider.create(
                builder.radioStationSelectorOptionsModule,
                presenterProvider));
  }

  /**
   * Example: the first call builds the view model and then the fragment; every later call on this
   * component returns that same fragment without touching the AppComponent.
   */
  @Override
  public RadioStationSelectorOptionsFragment getFragment() {
    return fragmentProvider.get();
  }

  public static final class RadioStationSelectorOptionsComponentBuilder {
    private RadioStationSelectorOptionsFragmentFactory.RadioStationSelectorOptionsModule radioStationSelectorOptionsModule;

    private AppComponent component;

    private RadioStationSelectorOptionsComponentBuilder() {}

    /**
     * Throws IllegalStateException if the module or AppComponent was never set; the setters have
     * already refused null.
     */
    public RadioStationSelectorOptionsFragmentFactory.RadioStationSelectorOptionsComponent build() {
      Preconditions.checkBuilderRequirement(radioStationSelectorOptionsModule, RadioStationSelectorOptionsFragmentFactory.RadioStationSelectorOptionsModule.class);
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new RadioStationSelectorOptionsComponentImpl(this);
    }

    public RadioStationSelectorOptionsComponentBuilder setRadioStationSelectorOptionsModule(
        RadioStationSelectorOptionsFragmentFactory.RadioStationSelectorOptionsModule radioStationSelectorOptionsModule) {
      this.radioStationSelectorOptionsModule = Preconditions.checkNotNull(radioStationSelectorOptionsModule);
      return this;
    }

    public RadioStationSelectorOptionsComponentBuilder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  /**
   * Re-queries the AppComponent on each get(), turning a null into a NullPointerException with the
   * given message.
   */
  private static class RadioStationSelectorOptionsSchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final AppComponent component;

    RadioStationSelectorOptionsSchedulerProviderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(component.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RadioStationSelectorOptionsConfigRepositoryProvider implements Provider<ConfigRepository> {
    private final AppComponent component;

    RadioStationSelectorOptionsConfigRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ConfigRepository get() {
      return Preconditions.checkNotNull(
          component.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
