package app.messaging;

import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import my.com.fendavel.radiox.presentation.services.firebasemessaging.DefaultFirebaseNotificationService;

/**
 * Assigns the given objects straight to the service's fields, with no null checks.
 */
public final class DefaultFirebaseNotificationServiceMembersInjector {

  public static void injectAnalytics(DefaultFirebaseNotificationService instance, AnalyticsTracker analytics) {
    instance.analyticsService = analytics;
  }
}
