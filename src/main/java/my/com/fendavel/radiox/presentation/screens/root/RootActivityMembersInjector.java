/*
 * Static setters assign each dependency straight into a field of the given RootActivity. Each call
 * overwrites the field without a null check. Nothing enforces a call order, so the caller must
 * invoke every setter before the activity uses those fields.
 */
package my.com.fendavel.radiox.presentation.screens.root;

import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import schedulers.SchedulerProvider;

public final class RootActivityMembersInjector {
  public static void injectScheduler(RootActivity instance, SchedulerProvider scheduler) {
    instance.scheduler = scheduler;
  }

  public static void injectConfigRepository(
      RootActivity instance, ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectAnalytics(RootActivity instance, AnalyticsTracker analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectViewModel(RootActivity instance, RootViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
