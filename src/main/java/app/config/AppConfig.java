package app.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;

/**
 * The app's environment settings. Every base URL derives from {@link #baseUrl}, the one place that
 * says where the backend is; it points at the backend stand-in on this machine, and a test sets it
 * (or the system property "radiox.api.base") before the app starts.
 */
public abstract class AppConfig {

    /** The build flavour: production builds use ProdConfig, the others StagingConfig. */
    public enum Flavor {
        PROD, STAGING;

        public boolean isProd() {
            return this == PROD;
        }
    }

    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8089/";

    public static String baseUrl = System.getProperty("radiox.api.base", DEFAULT_BASE_URL);

    public static Flavor flavor = Flavor.PROD;

    public static String packageName = "my.com.fendavel.radiox";

    /** Sets the backend's port on this machine, e.g. for a test's stand-in server. */
    public static void setPort(int port) {
        baseUrl = "http://127.0.0.1:" + port + "/";
    }

    public static boolean isDev() {
        return !flavor.isProd();
    }

    public static boolean isEnabled() {
        return flavor.isProd();
    }

    /** Login and token credentials of the app, signed into the ad stream token. */
    public static final class AppCredentials {
        public final String appName;
        public final String clientId;
        public final long tokenTtl;

        public AppCredentials(String appName, String clientId, long tokenTtl) {
            this.appName = appName;
            this.clientId = clientId;
            this.tokenTtl = tokenTtl;
        }

        public String getAppName() { return appName; }
        public String getClientId() { return clientId; }
        public long getTokenTtl() { return tokenTtl; }
    }

    /** The analytics account that CleverTap is given. */
    public static final class IdentityConfig {
        public final String clientId;
        public final String poolId;
        public final String region;

        public IdentityConfig(String clientId, String poolId, String region) {
            this.clientId = clientId;
            this.poolId = poolId;
            this.region = region;
        }

        public String getClientId() { return clientId; }
        public String getPoolId() { return poolId; }
        public String getRegion() { return region; }
    }

    protected final Context context;

    protected AppConfig(Context context) {
        this.context = context;
    }

    public String getApiUrl() {
        return baseUrl;
    }

    public String getEcouponApiUrl() {
        return baseUrl;
    }

    public String login() {
        return getApiUrl() + "auth/login";
    }

    public String register() {
        return getApiUrl() + "auth/register";
    }

    public String getDeviceId() {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public String getVersionName() {
        PackageInfo info = context == null ? null : packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public String getBuildNumber() {
        PackageInfo info = context == null ? null : packageInfo();
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public abstract AppCredentials getAppCredentials();

    public abstract String getApiKey();

    public abstract IdentityConfig getIdentityConfig();

    public abstract String getAwsConfigName();

    public abstract String getEventsChannel();

    public abstract boolean isProduction();

    public abstract boolean isMockEnabled();

    public abstract boolean isLoggingEnabled();
}
