package environment;

import app.config.AppConfig;

public class EnvironmentServiceImpl implements EnvironmentService {
    private final AppConfig environment;

    public EnvironmentServiceImpl(AppConfig environment) {
        this.environment = environment;
    }

    @Override
    public AppConfig getEnvironment() {
        return environment;
    }
}
