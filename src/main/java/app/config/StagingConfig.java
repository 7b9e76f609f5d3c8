package app.config;

import android.content.Context;

/** Staging settings: logging on, not production. */
public class StagingConfig extends ProdConfig {

    public StagingConfig(Context context) {
        super(context);
    }

    @Override
    public String getEventsChannel() {
        return "syok-events-staging";
    }

    @Override
    public boolean isProduction() {
        return false;
    }

    @Override
    public boolean isLoggingEnabled() {
        return true;
    }
}
