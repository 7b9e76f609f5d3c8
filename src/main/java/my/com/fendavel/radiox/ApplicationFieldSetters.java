/*
 * Static setters that write injected services into fields of a RadioXApplication instance; each
 * one takes the instance and the value to store.
 */
package my.com.fendavel.radiox;

import my.com.fendavel.radiox.core.repositories.config.ConfigRepository;
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker;
import environment.EnvironmentService;
import app.logging.LoggerService;

public final class ApplicationFieldSetters {
  public static void setAnalyticsService(
      final RadioXApplication instance,
      final AnalyticsTracker analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void setConfigRepository(
      final RadioXApplication instance,
      final ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  /**
   * Stores the EnvironmentService argument in the instance's workerFactory field.
   */
  public static void setAuthService(
      final RadioXApplication instance,
      final EnvironmentService authService) {
    instance.workerFactory = authService;
  }

  /**
   * Stores the LoggerService argument in the instance's loggerService field.
   */
  public static void setPlayerService(
      final RadioXApplication instance,
      final LoggerService playerService) {
    instance.loggerService = playerService;
  }
}
