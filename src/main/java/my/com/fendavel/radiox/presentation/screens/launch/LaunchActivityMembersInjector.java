/*
 * Writes a LaunchViewModel and an AnalyticsTracker straight into LaunchActivity fields, one static
 * method per field, without null checks.
 */
package my.com.fendavel.radiox.presentation.screens.launch;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;

public final class LaunchActivityMembersInjector {

  public static void injectDependency(LaunchActivity instance, LaunchViewModel dependency) {
    instance.viewModel = dependency;
  }

  public static void injectAnalytics(LaunchActivity instance, AnalyticsTracker dependency) {
    instance.analyticsService = dependency;
  }
}
