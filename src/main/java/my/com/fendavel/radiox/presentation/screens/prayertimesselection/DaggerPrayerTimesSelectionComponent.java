/*
 * Builds the prayer times selection dialog's object graph from an AppComponent and a
 * PrayerTimesSelectionModule, then hands out the dialog fragment. initialize chains a
 * SchedulerProvider adapter into the view model factory, and that view model into the dialog
 * factory. provideFragment pulls through the chain. The builder requires both the module and the
 * AppComponent. The first provideFragment call creates the view model and the dialog, and
 * DoubleCheck returns the same ones on later calls to this component.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimesselection;

import app.di.AppComponent;
import schedulers.SchedulerProvider;

public final class DaggerPrayerTimesSelectionComponent implements PrayerTimesSelectionFragmentFactory.PrayerTimesSelectionComponent {
  private SchedulerProviderProvider schedulerProviderProvider;

  private javax.inject.Provider<PrayerTimesSelectionViewModel> viewModelProvider;

  private javax.inject.Provider<PrayerTimesSelectionDialogFragment> fragmentProvider;

  private DaggerPrayerTimesSelectionComponent(PrayerTimesSelectionComponentBuilder builder) {

    initialize(builder);

  }

  public static PrayerTimesSelectionComponentBuilder builder() {
    return new PrayerTimesSelectionComponentBuilder();
  }

  /**
   * Assignment order follows the dependency chain. Each factory keeps the provider given here, so
   * a provider that is still null would fail only on the first provideFragment call.
   */
  private void initialize(final PrayerTimesSelectionComponentBuilder builder) {
    this.schedulerProviderProvider = new SchedulerProviderProvider(builder.component);

    this.viewModelProvider =
            dagger.internal.DoubleCheck.provider(PrayerTimesSelectionViewModelFactory
                    .create(builder.module, schedulerProviderProvider));

    this.fragmentProvider =
            dagger.internal.DoubleCheck.provider(PrayerTimesSelectionDialogFactory
                    .create(builder.module, viewModelProvider));
  }

  @Override public PrayerTimesSelectionDialogFragment provideFragment() {
    return fragmentProvider.get();
  }

  public static final class PrayerTimesSelectionComponentBuilder {
    private PrayerTimesSelectionFragmentFactory.PrayerTimesSelectionModule module;

    private AppComponent component;

    private PrayerTimesSelectionComponentBuilder() {
    }

    /**
     * Throws IllegalStateException if setModule or setComponent was skipped. Unlike the plain
     * prayer times builder, no default module is made.
     */
    public PrayerTimesSelectionFragmentFactory.PrayerTimesSelectionComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(module, PrayerTimesSelectionFragmentFactory.PrayerTimesSelectionModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new DaggerPrayerTimesSelectionComponent(this);
    }

    public PrayerTimesSelectionComponentBuilder setModule(PrayerTimesSelectionFragmentFactory.PrayerTimesSelectionModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public PrayerTimesSelectionComponentBuilder setComponent(AppComponent component) {
      this.component = dagger.internal.Preconditions.checkNotNull(component);
      return this;
    }
  }

  private static class SchedulerProviderProvider implements javax.inject.Provider<SchedulerProvider> {
    private final AppComponent component;

    SchedulerProviderProvider(AppComponent component) {
      this.component = component;
    }

    /**
     * Throws NullPointerException with the given message if the AppComponent returns no
     * SchedulerProvider.
     */
    @Override public SchedulerProvider get() {
      return dagger.internal.Preconditions.checkNotNull(component.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
