/*
 * Wires the alarm edit screen. Its builder takes a ViewModelFactory module and an AppComponent.
 * initialize chains AppComponent lookups for schedulers and the alarm repository into
 * AlarmEditPresenterFactory, and from there into AlarmEditFragmentProvider. The view model and
 * fragment providers are memoized with DoubleCheck, so every getFragment on one component returns
 * the same fragment, built around the same view model.
 */
package my.com.fendavel.radiox.presentation.screens.alarmedit;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import my.com.fendavel.radiox.core.repositories.alarm.AlarmRepository;
import schedulers.SchedulerProvider;

public final class DaggerAlarmEditComponent implements AlarmEditFragmentFactory.AlarmEditComponent {
  private AlarmEditSchedulerProviderProvider schedulerProviderProvider;

  private AlarmEditRepositoryProvider repositoryProvider;

  private javax.inject.Provider<AlarmEditViewModel> presenterProvider;

  private javax.inject.Provider<AlarmEditFragment> fragmentProvider;

  private DaggerAlarmEditComponent(AlarmEditComponentBuilder builder) {

    initialize(builder);
  }

  public static AlarmEditComponentBuilder builder() {
    return new AlarmEditComponentBuilder();
  }

  /**
   * Providers are created in dependency order. The view model provider must be assigned before the
   * fragment provider captures it, because the captured reference is fixed when the fragment
   * provider is created.
   */
  private void initialize(final AlarmEditComponentBuilder builder) {
    this.schedulerProviderProvider = new AlarmEditSchedulerProviderProvider(AlarmEditComponentBuilder.getComponent(builder));
    this.repositoryProvider = new AlarmEditRepositoryProvider(AlarmEditComponentBuilder.getComponent(builder));
    this.presenterProvider = dagger.internal.DoubleCheck.provider(AlarmEditPresenterFactory.create(AlarmEditComponentBuilder.getModule(builder), schedulerProviderProvider, repositoryProvider));
    // The same module instance serves both as the view model factory and as the fragment factory.
    this.fragmentProvider = dagger.internal.DoubleCheck.provider(AlarmEditFragmentProvider.create(AlarmEditComponentBuilder.getModule(builder), presenterProvider));
  }

  @Override
  public AlarmEditFragment getFragment() {
    return fragmentProvider.get();
  }

  private static class AlarmEditSchedulerProviderProvider implements javax.inject.Provider<SchedulerProvider> {
    private final AppComponent component;

    AlarmEditSchedulerProviderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      // Called when the view model provider first resolves; a null from the AppComponent throws
      // here.
      return Preconditions.checkNotNull(component.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AlarmEditRepositoryProvider implements javax.inject.Provider<AlarmRepository> {
    private final AppComponent component;

    AlarmEditRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AlarmRepository get() {
      return Preconditions.checkNotNull(component.getAlarmRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class AlarmEditComponentBuilder {
    private AlarmEditFragmentFactory.ViewModelFactory module;

    private AppComponent component;

    private AlarmEditComponentBuilder() {
    }

    public AlarmEditComponentBuilder setModule(AlarmEditFragmentFactory.ViewModelFactory module) {
      // Null is rejected when set, so build only has to check for a field that was never set.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public AlarmEditComponentBuilder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was skipped. Otherwise each build yields a
     * separate component with its own memoized instances.
     */
    public AlarmEditFragmentFactory.AlarmEditComponent build() {
      Preconditions.checkBuilderRequirement(module, AlarmEditFragmentFactory.ViewModelFactory.class);
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new DaggerAlarmEditComponent(this);
    }

    static AlarmEditFragmentFactory.ViewModelFactory getModule(AlarmEditComponentBuilder builder) {
      return builder.module;
    }

    static AppComponent getComponent(AlarmEditComponentBuilder builder) {
      return builder.component;
    }
  }
}
