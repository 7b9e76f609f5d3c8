/*
 * Assembles the live chat screen from a LiveChatModule and an AppComponent supplied through the
 * nested Builder. Five adapters pull schedulers, the live chat, auth and config repositories, and
 * the analytics tracker from AppComponent. ViewModelFactory combines them into a
 * LiveChatViewModel, and FragmentFactory turns that into a LiveChatFragment. Both of those steps
 * are wrapped in DoubleCheck, so one component yields one view model and one fragment no matter
 * how often getFragment is called.
 */
package my.com.fendavel.radiox.presentation.screens.livechat;

import app.di.AppComponent;
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository;
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.repositories.livechat.LiveChatRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

public final class LiveChatComponent implements LiveChatFragmentProvider.LiveChatComponent {
  /**
   * Adapters over AppComponent; each get repeats the lookup, but they run only while the cached
   * view model is first built.
   */
  private SchedulerProviderProvider schedulerProviderProvider;

  private LiveChatRepositoryProvider liveChatRepositoryProvider;

  private AuthRepositoryProvider authRepositoryProvider;

  private AnalyticsProvider analyticsProvider;

  private ConfigRepositoryProvider configRepositoryProvider;

  /**
   * Despite its name, this caches the LiveChatViewModel, not a fragment: the first get builds it
   * and later gets reuse it.
   */
  private javax.inject.Provider<LiveChatViewModel> fragmentFactoryProvider;

  /**
   * Caches the fragment built from the cached view model.
   */
  private javax.inject.Provider<LiveChatFragment> fragmentProvider;

  private LiveChatComponent(Builder builder) {
    initialize(builder);
  }

  private void initialize(final Builder builder) {
    // The five adapters must exist before ViewModelFactory captures them, and the view-model
    // provider must exist before FragmentFactory captures it; reordering these assignments would
    // pass null providers.
    this.schedulerProviderProvider = new SchedulerProviderProvider(builder.component);
    this.liveChatRepositoryProvider = new LiveChatRepositoryProvider(builder.component);
    this.authRepositoryProvider = new AuthRepositoryProvider(builder.component);
    this.analyticsProvider = new AnalyticsProvider(builder.component);
    this.configRepositoryProvider = new ConfigRepositoryProvider(builder.component);
    this.fragmentFactoryProvider = dagger.internal.DoubleCheck.provider(ViewModelFactory.create(builder.module, schedulerProviderProvider, liveChatRepositoryProvider, authRepositoryProvider, analyticsProvider, configRepositoryProvider));
    this.fragmentProvider = dagger.internal.DoubleCheck.provider(FragmentFactory.create(builder.module, fragmentFactoryProvider));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public LiveChatFragment getFragment() {
    // Returns the same fragment on every call for this component; a fresh one needs a new
    // component from builder.
    return fragmentProvider.get();
  }

  public static final class Builder {
    private LiveChatFragmentProvider.LiveChatModule module;

    private AppComponent component;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if setModule or setComponent was never called.
     */
    public LiveChatFragmentProvider.LiveChatComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(module, LiveChatFragmentProvider.LiveChatModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new LiveChatComponent(this);
    }

    /**
     * Null is rejected right away with NullPointerException; calling again overwrites the earlier
     * value.
     */
    public Builder setModule(LiveChatFragmentProvider.LiveChatModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setComponent(AppComponent component) {
      this.component = dagger.internal.Preconditions.checkNotNull(component);
      return this;
    }
  }

  private static class SchedulerProviderProvider implements javax.inject.Provider<SchedulerProvider> {
    private final AppComponent component;

    SchedulerProviderProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SchedulerProvider get() {
      // Each adapter throws NullPointerException with this message if AppComponent returns null.
      return dagger.internal.Preconditions.checkNotNull(component.getProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LiveChatRepositoryProvider implements javax.inject.Provider<LiveChatRepository> {
    private final AppComponent component;

    LiveChatRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public LiveChatRepository get() {
      return dagger.internal.Preconditions.checkNotNull(component.getLiveChatRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Asks AppComponent for getAuthRepository and exposes the result as a UlmAuthRepository.
   */
  private static class AuthRepositoryProvider implements javax.inject.Provider<UlmAuthRepository> {
    private final AppComponent component;

    AuthRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public UlmAuthRepository get() {
      return dagger.internal.Preconditions.checkNotNull(component.getAuthRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AnalyticsProvider implements javax.inject.Provider<AnalyticsTracker> {
    private final AppComponent component;

    AnalyticsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AnalyticsTracker get() {
      return dagger.internal.Preconditions.checkNotNull(component.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigRepositoryProvider implements javax.inject.Provider<ConfigRepository> {
    private final AppComponent component;

    ConfigRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ConfigRepository get() {
      return dagger.internal.Preconditions.checkNotNull(component.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
