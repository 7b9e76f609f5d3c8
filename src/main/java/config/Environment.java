package config;

import app.config.AppConfig;

/** Build-wide switches that do not depend on a Context. */
public final class Environment {
    private Environment() {
    }

    public static boolean isDebugLogEnabled() {
        return AppConfig.isDev();
    }
}
