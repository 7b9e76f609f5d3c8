package my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog;

import app.di.AppComponent;
import dagger.internal.Preconditions;

/**
 * The component Dagger builds for AgeVerificationPopupDialogModule.AgeVerificationPopupDialogSubcomponent:
 * the provider module makes the view model from the AppComponent's scheduler, date-of-birth
 * tracker and config repository, then the fragment that holds it.
 */
public final class DaggerAgeVerificationPopupDialogModule_AgeVerificationPopupDialogSubcomponent
    implements AgeVerificationPopupDialogModule.AgeVerificationPopupDialogSubcomponent {

  private final AgeVerificationPopupDialogModule.AgeVerificationPopupDialogProvider provider;

  private final AppComponent appComponent;

  private DaggerAgeVerificationPopupDialogModule_AgeVerificationPopupDialogSubcomponent(
      AgeVerificationPopupDialogModule.AgeVerificationPopupDialogProvider provider,
      AppComponent appComponent) {
    this.provider = provider;
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  private AgeVerificationPopupDialogViewModel viewModel() {
    return Preconditions.checkNotNull(provider.createViewModel(
        Preconditions.checkNotNull(appComponent.getProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getDateOfBirthTracker(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AgeVerificationPopupDialogFragment getFragment() {
    return Preconditions.checkNotNull(provider.createFragment(viewModel()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class Builder {
    private AgeVerificationPopupDialogModule.AgeVerificationPopupDialogProvider provider;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder ageVerificationPopupDialogProvider(
        AgeVerificationPopupDialogModule.AgeVerificationPopupDialogProvider provider) {
      this.provider = Preconditions.checkNotNull(provider);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AgeVerificationPopupDialogModule.AgeVerificationPopupDialogSubcomponent build() {
      if (provider == null) {
        provider = new AgeVerificationPopupDialogModule.AgeVerificationPopupDialogProvider();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAgeVerificationPopupDialogModule_AgeVerificationPopupDialogSubcomponent(provider, appComponent);
    }
  }
}
