package environment;

import app.config.AppConfig;

/** Hands out the settings of the environment the app runs against. */
public interface EnvironmentService {
    AppConfig getEnvironment();
}
