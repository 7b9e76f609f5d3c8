package my.com.fendavel.radiox.presentation.screens.aboutus;

import app.di.AppComponent;
import dagger.internal.Preconditions;

/**
 * Dagger component for the About Us screen. The module builds the view model from the app
 * component's services, then the fragment that holds it; each call makes new ones.
 */
public final class DaggerAboutUsFragmentBuilder_AboutUsComponent implements AboutUsFragmentBuilder.AboutUsComponent {
  private final AboutUsFragmentBuilder.AboutUsModule aboutUsModule;

  private final AppComponent appComponent;

  private DaggerAboutUsFragmentBuilder_AboutUsComponent(AboutUsFragmentBuilder.AboutUsModule aboutUsModule,
      AppComponent appComponent) {
    this.aboutUsModule = aboutUsModule;
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  private AboutUsContract aboutUsContract() {
    return Preconditions.checkNotNull(aboutUsModule.createViewModel(
        Preconditions.checkNotNull(appComponent.getProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getEnvironmentService(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AboutUsFragment provideFragment() {
    return Preconditions.checkNotNull(aboutUsModule.createFragment(aboutUsContract()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class Builder {
    private AboutUsFragmentBuilder.AboutUsModule aboutUsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder aboutUsModule(AboutUsFragmentBuilder.AboutUsModule aboutUsModule) {
      this.aboutUsModule = Preconditions.checkNotNull(aboutUsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AboutUsFragmentBuilder.AboutUsComponent build() {
      Preconditions.checkBuilderRequirement(aboutUsModule, AboutUsFragmentBuilder.AboutUsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAboutUsFragmentBuilder_AboutUsComponent(aboutUsModule, appComponent);
    }
  }
}
