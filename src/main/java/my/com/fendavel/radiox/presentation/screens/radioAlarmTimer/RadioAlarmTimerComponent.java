/*
 * Wires the alarm timer dialog: a Builder collects an AppComponent and a module, and the component
 * chains providers so that getFragment asks the fragment factory, which asks the view model
 * factory, which pulls a SchedulerProvider from the AppComponent. Both the view model and fragment
 * providers are wrapped in DoubleCheck, so one component instance builds its view model and
 * fragment on the first successful getFragment and returns that same fragment afterwards.
 */
package my.com.fendavel.radiox.presentation.screens.radioAlarmTimer;

import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import schedulers.SchedulerProvider;

public final class RadioAlarmTimerComponent implements RadioAlarmTimerDialogBuilder.Component {
  private SchedulerProviderProvider schedulerProviderProvider;

  private Provider<RadioAlarmTimerDialogViewModel> presenterFactory;

  private Provider<RadioAlarmTimerDialogFragment> fragmentFactory;

  private RadioAlarmTimerComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Order matters: each create call captures the field as it is at that moment, so the scheduler
   * adapter must exist before the view model factory, and the view model provider before the
   * fragment factory, or null would be passed in.
   */
  private void initialize(final Builder builder) {
    this.schedulerProviderProvider = new SchedulerProviderProvider(builder.component);
    this.presenterFactory =
        dagger.internal.DoubleCheck
            .provider(
                RadioAlarmTimerPresenterFactory.create(
                    builder.module, this.schedulerProviderProvider));
    this.fragmentFactory =
        dagger.internal.DoubleCheck
            .provider(
                RadioAlarmTimerFragmentFactory.create(
                    builder.module, this.presenterFactory));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public RadioAlarmTimerDialogFragment getFragment() {
    return fragmentFactory.get();
  }

  /**
   * Adapts the AppComponent's getProvider to a Provider, calling it again on every get and
   * throwing NullPointerException if it returns null.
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
    private RadioAlarmTimerDialogBuilder.Module module;

    private AppComponent component;

    private Builder() {}

    /**
     * A missing module is replaced by a new default one, but a missing AppComponent throws
     * IllegalStateException from checkBuilderRequirement.
     */
    public RadioAlarmTimerDialogBuilder.Component build() {
      if (this.module == null) {
        this.module = new RadioAlarmTimerDialogBuilder.Module();
      }
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new RadioAlarmTimerComponent(this);
    }

    public Builder setModule(RadioAlarmTimerDialogBuilder.Module module) {
      // Null is rejected here with NullPointerException, not deferred to build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
