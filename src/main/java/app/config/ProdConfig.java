package app.config;

import android.content.Context;

/** Production settings. */
public class ProdConfig extends AppConfig {

    public ProdConfig(Context context) {
        super(context);
    }

    @Override
    public AppCredentials getAppCredentials() {
        return new AppCredentials("syok", "syok-android", 3600000L);
    }

    @Override
    public String getApiKey() {
        return "";
    }

    @Override
    public IdentityConfig getIdentityConfig() {
        return new IdentityConfig("", "", "");
    }

    @Override
    public String getAwsConfigName() {
        return "awsconfiguration";
    }

    @Override
    public String getEventsChannel() {
        return "syok-events";
    }

    @Override
    public boolean isProduction() {
        return true;
    }

    @Override
    public boolean isMockEnabled() {
        return false;
    }

    @Override
    public boolean isLoggingEnabled() {
        return false;
    }
}
