/*
 * Assembles the comments screen from a CommentsModule and an AppComponent supplied through
 * Builder. initialize links a SchedulerProvider source, a DoubleCheck-wrapped view model provider
 * and a DoubleCheck-wrapped fragment provider. As a result, getFragment returns one shared
 * CommentsFragment per component, built on the first call.
 */
package my.com.fendavel.radiox.presentation.screens.comments;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import javax.inject.Provider;
import schedulers.SchedulerProvider;

public final class DaggerCommentsComponent implements CommentsScreen.CommentsComponent {
  private SchedulerProviderProvider schedulerProviderProvider;

  private Provider<CommentsViewModel> presenterProvider;

  private Provider<CommentsFragment> fragmentProvider;

  private DaggerCommentsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The scheduler provider must be assigned before the presenter provider captures it, and the
   * presenter provider before the fragment provider. In any other order, create would receive
   * null.
   */
  private void initialize(final Builder builder) {
    this.schedulerProviderProvider = new SchedulerProviderProvider(builder.component);
    this.presenterProvider = DoubleCheck.provider(CommentsPresenterFactory.create(builder.module, schedulerProviderProvider));
    this.fragmentProvider = DoubleCheck.provider(CommentsFragmentFactory.create(builder.module, presenterProvider));
  }

  @Override
  public CommentsFragment getFragment() {
    return fragmentProvider.get();
  }

  public static final class Builder {
    private CommentsScreen.CommentsModule module;

    private AppComponent component;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when either the module or the component was never set.
     */
    public CommentsScreen.CommentsComponent build() {
      Preconditions.checkBuilderRequirement(module, CommentsScreen.CommentsModule.class);
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new DaggerCommentsComponent(this);
    }

    public Builder setModule(CommentsScreen.CommentsModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }

  private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final AppComponent component;

    SchedulerProviderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      // Reached only when the view model is first built, because the view model provider above it
      // keeps its first result.
      return Preconditions.checkNotNull(component.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
