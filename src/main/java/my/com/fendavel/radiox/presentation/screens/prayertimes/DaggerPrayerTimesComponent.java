/*
 * Builds the prayer times screen's object graph from an AppComponent and a PrayerTimesModule, then
 * hands out its fragment. The builder collects both inputs. initialize chains three providers:
 * SchedulerProvider from the AppComponent, then the view model, then the fragment. getFragment
 * pulls through that chain. Nothing is created at build time. The first getFragment call creates
 * the view model and the fragment, and DoubleCheck keeps them, so later calls on the same
 * component return the same instances.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimes;

import app.di.AppComponent;
import schedulers.SchedulerProvider;

public final class DaggerPrayerTimesComponent implements PrayerTimesScreen.PrayerTimesComponent {
  /**
   * Asks the AppComponent for the SchedulerProvider on every get and keeps nothing itself.
   */
  private SchedulerProviderProvider schedulerProviderProvider;

  /**
   * Supplies PrayerTimesViewModel, which is the input to the fragment
   * factory.
   */
  private javax.inject.Provider<PrayerTimesViewModel> viewModelProvider;

  private javax.inject.Provider<PrayerTimesFragment> fragmentProvider;

  private DaggerPrayerTimesComponent(PrayerTimesComponentBuilder builder) {

    initialize(builder);

  }

  public static PrayerTimesComponentBuilder builder() {
    return new PrayerTimesComponentBuilder();
  }

  /**
   * Order matters here because each provider is built from the one assigned above it. Reordering
   * these assignments would hand a still-null provider to a factory, and that would fail only on
   * the first getFragment call.
   */
  private void initialize(final PrayerTimesComponentBuilder builder) {
    this.schedulerProviderProvider = new SchedulerProviderProvider(builder.component);

    this.viewModelProvider =
            dagger.internal.DoubleCheck.provider(PrayerTimesViewModelFactory.create(builder.module,
                    schedulerProviderProvider));

    this.fragmentProvider =
            dagger.internal.DoubleCheck.provider(PrayerTimesFragmentFactory
                    .create(builder.module, viewModelProvider));
  }

  @Override public PrayerTimesFragment getFragment() {
    return fragmentProvider.get();
  }

  public static final class PrayerTimesComponentBuilder {
    private PrayerTimesScreen.PrayerTimesModule module;

    private AppComponent component;

    private PrayerTimesComponentBuilder() {
    }

    /**
     * Only the AppComponent is required. A missing module is replaced by a fresh
     * PrayerTimesModule, but a missing component makes checkBuilderRequirement throw
     * IllegalStateException.
     */
    public PrayerTimesScreen.PrayerTimesComponent build() {
      if (module == null) {
        this.module = new PrayerTimesScreen.PrayerTimesModule();
      }
      dagger.internal.Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new DaggerPrayerTimesComponent(this);
    }

    public PrayerTimesComponentBuilder setModule(PrayerTimesScreen.PrayerTimesModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public PrayerTimesComponentBuilder setComponent(AppComponent component) {
      this.component = dagger.internal.Preconditions.checkNotNull(component);
      return this;
    }
  }

  private static class SchedulerProviderProvider implements javax.inject.Provider<SchedulerProvider> {
    private final AppComponent component;

    SchedulerProviderProvider(AppComponent component) {
      this.component = component;
    }

    @Override public SchedulerProvider get() {
      return dagger.internal.Preconditions.checkNotNull(component.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
