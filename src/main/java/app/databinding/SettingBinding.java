package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import my.com.fendavel.radiox.R;

/**
 * Binding of the settings screen (fragment_setting): its rows, switches and labels, and the
 * variables that the settings fragment sets from its view state. SettingsLayoutBinding, the class
 * that the data binder mapper creates for the layout, applies the variables to the views.
 */
public abstract class SettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout rlLoggedIn;
  @NonNull
  public final android.widget.TextView tvUserName;
  @NonNull
  public final android.widget.TextView tvUserEmail;
  @NonNull
  public final android.widget.Button btnLogin;
  @NonNull
  public final android.widget.RelativeLayout rlSettingLanguagePreferences;
  @NonNull
  public final android.widget.TextView tvLanguagePreference;
  @NonNull
  public final android.widget.RelativeLayout rlSettingZonSolat;
  @NonNull
  public final android.widget.TextView tvZonSolatLocation;
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat sthZonSolat;
  @NonNull
  public final android.widget.RelativeLayout rlSettingRandomReminder;
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat sthSettingRandomReminder;
  @NonNull
  public final android.widget.RelativeLayout rlAgeSensitive;
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat sthAgeSensitive;
  @NonNull
  public final android.widget.RelativeLayout rlDarkMode;
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat sthDarkMode;
  @NonNull
  public final android.widget.RelativeLayout rlCasting;
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat sthCasting;
  @NonNull
  public final android.widget.RelativeLayout rlTimer;
  @NonNull
  public final android.widget.TextView tvTimerLabel;
  @NonNull
  public final android.widget.TextView tvSleepTimer;
  @NonNull
  public final android.widget.RelativeLayout rlAlarm;
  @NonNull
  public final android.widget.TextView tvAlarmTime;
  @NonNull
  public final android.widget.RelativeLayout rlSettingFAQ;
  @NonNull
  public final android.widget.RelativeLayout rlSettingFeedback;
  @NonNull
  public final android.widget.RelativeLayout rlSettingRate;
  @NonNull
  public final android.widget.RelativeLayout rlSettingAboutUs;
  @NonNull
  public final android.widget.RelativeLayout rlSettingBackdoor;
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat sthSettingToggle;
  @NonNull
  public final android.widget.RelativeLayout rlLogout;
  @NonNull
  public final android.widget.TextView tvPlayerError;
  @NonNull
  public final android.widget.TextView tvAppVersion;
  @NonNull
  public final android.widget.ProgressBar progressBar;
  @NonNull
  public final android.widget.Button btnRefresh;
  @Nullable
  protected Boolean mIsLoggedIn;
  @Nullable
  protected String mPlayerError;
  @Nullable
  protected String mAppVersion;
  @Nullable
  protected String mUserName;
  @Nullable
  protected String mUserEmail;
  @Nullable
  protected Boolean mIsAgeSensitiveVisible;
  @Nullable
  protected String mZonSolatLocation;
  @Nullable
  protected Boolean mIsZonSolatEnabled;
  @Nullable
  protected Boolean mIsRandomReminderEnabled;
  @Nullable
  protected String mAlarmTime;
  @Nullable
  protected Boolean mIsAlarmEnabled;
  @Nullable
  protected String mTimerLabel;
  @Nullable
  protected String mLanguagePreference;
  @Nullable
  protected Boolean mIsCastingVisible;
  @Nullable
  protected Boolean mIsDarkModeVisible;
  @Nullable
  protected Boolean mIsZonSolatVisible;
  @Nullable
  protected Boolean mIsRandomReminderVisible;
  @Nullable
  protected Boolean mIsFeedbackVisible;
  @Nullable
  protected Boolean mIsFaqVisible;
  @Nullable
  protected Boolean mIsAboutUsVisible;
  @Nullable
  protected Boolean mIsLanguageVisible;
  @Nullable
  protected my.com.fendavel.radiox.core.models.UlmProfileModel mUlmProfile;
  @Nullable
  protected Boolean mIsAlarmVisible;
  @Nullable
  protected Boolean mIsTimerVisible;
  @Nullable
  protected Boolean mIsLogoutVisible;
  @Nullable
  protected Boolean mIsTimerActive;
  protected SettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
    this.rlLoggedIn = root.findViewById(R.id.rl_logged_in);
    this.tvUserName = root.findViewById(R.id.tv_user_name);
    this.tvUserEmail = root.findViewById(R.id.tv_user_email);
    this.btnLogin = root.findViewById(R.id.btn_login);
    this.rlSettingLanguagePreferences = root.findViewById(R.id.rl_setting_language_preferences);
    this.tvLanguagePreference = root.findViewById(R.id.tv_language_preference);
    this.rlSettingZonSolat = root.findViewById(R.id.rl_setting_zon_solat);
    this.tvZonSolatLocation = root.findViewById(R.id.tv_zon_solat_location);
    this.sthZonSolat = root.findViewById(R.id.sth_zon_solat);
    this.rlSettingRandomReminder = root.findViewById(R.id.rl_setting_random_reminder);
    this.sthSettingRandomReminder = root.findViewById(R.id.sth_setting_random_reminder);
    this.rlAgeSensitive = root.findViewById(R.id.rl_age_sensitive);
    this.sthAgeSensitive = root.findViewById(R.id.sth_age_sensitive);
    this.rlDarkMode = root.findViewById(R.id.rl_dark_mode);
    this.sthDarkMode = root.findViewById(R.id.sth_dark_mode);
    this.rlCasting = root.findViewById(R.id.rl_casting);
    this.sthCasting = root.findViewById(R.id.sth_casting);
    this.rlTimer = root.findViewById(R.id.rl_timer);
    this.tvTimerLabel = root.findViewById(R.id.tv_timer_label);
    this.tvSleepTimer = root.findViewById(R.id.tv_sleep_timer);
    this.rlAlarm = root.findViewById(R.id.rl_alarm);
    this.tvAlarmTime = root.findViewById(R.id.tv_alarm_time);
    this.rlSettingFAQ = root.findViewById(R.id.rl_setting_faq);
    this.rlSettingFeedback = root.findViewById(R.id.rl_setting_feedback);
    this.rlSettingRate = root.findViewById(R.id.rl_setting_rate);
    this.rlSettingAboutUs = root.findViewById(R.id.rl_setting_about_us);
    this.rlSettingBackdoor = root.findViewById(R.id.rl_setting_backdoor);
    this.sthSettingToggle = root.findViewById(R.id.sth_setting_toggle);
    this.rlLogout = root.findViewById(R.id.rl_logout);
    this.tvPlayerError = root.findViewById(R.id.tv_player_error);
    this.tvAppVersion = root.findViewById(R.id.tv_app_version);
    this.progressBar = root.findViewById(R.id.progress_bar);
    this.btnRefresh = root.findViewById(R.id.btn_refresh);
  }

  public abstract void setIsLoggedIn(@Nullable Boolean isLoggedIn);

  /** Shows the progress bar while loading; null counts as not loading. */
  public void setLoading(@Nullable Boolean loading) {
    progressBar.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE);
  }

  @Nullable
  public Boolean getIsLoggedIn() {
    return mIsLoggedIn;
  }

  public abstract void setPlayerError(@Nullable String playerError);

  @Nullable
  public String getPlayerError() {
    return mPlayerError;
  }

  public abstract void setAppVersion(@Nullable String appVersion);

  @Nullable
  public String getAppVersion() {
    return mAppVersion;
  }

  public abstract void setUserName(@Nullable String userName);

  @Nullable
  public String getUserName() {
    return mUserName;
  }

  public abstract void setUserEmail(@Nullable String userEmail);

  @Nullable
  public String getUserEmail() {
    return mUserEmail;
  }

  public abstract void setIsAgeSensitiveVisible(@Nullable Boolean isAgeSensitiveVisible);

  @Nullable
  public Boolean getIsAgeSensitiveVisible() {
    return mIsAgeSensitiveVisible;
  }

  public abstract void setZonSolatLocation(@Nullable String zonSolatLocation);

  @Nullable
  public String getZonSolatLocation() {
    return mZonSolatLocation;
  }

  public abstract void setIsZonSolatEnabled(@Nullable Boolean isZonSolatEnabled);

  @Nullable
  public Boolean getIsZonSolatEnabled() {
    return mIsZonSolatEnabled;
  }

  public abstract void setIsRandomReminderEnabled(@Nullable Boolean isRandomReminderEnabled);

  @Nullable
  public Boolean getIsRandomReminderEnabled() {
    return mIsRandomReminderEnabled;
  }

  public abstract void setAlarmTime(@Nullable String alarmTime);

  @Nullable
  public String getAlarmTime() {
    return mAlarmTime;
  }

  public abstract void setIsAlarmEnabled(@Nullable Boolean isAlarmEnabled);

  @Nullable
  public Boolean getIsAlarmEnabled() {
    return mIsAlarmEnabled;
  }

  public abstract void setTimerLabel(@Nullable String timerLabel);

  @Nullable
  public String getTimerLabel() {
    return mTimerLabel;
  }

  public abstract void setLanguagePreference(@Nullable String languagePreference);

  @Nullable
  public String getLanguagePreference() {
    return mLanguagePreference;
  }

  public abstract void setIsCastingVisible(@Nullable Boolean isCastingVisible);

  @Nullable
  public Boolean getIsCastingVisible() {
    return mIsCastingVisible;
  }

  public abstract void setIsDarkModeVisible(@Nullable Boolean isDarkModeVisible);

  @Nullable
  public Boolean getIsDarkModeVisible() {
    return mIsDarkModeVisible;
  }

  public abstract void setIsZonSolatVisible(@Nullable Boolean isZonSolatVisible);

  @Nullable
  public Boolean getIsZonSolatVisible() {
    return mIsZonSolatVisible;
  }

  public abstract void setIsRandomReminderVisible(@Nullable Boolean isRandomReminderVisible);

  @Nullable
  public Boolean getIsRandomReminderVisible() {
    return mIsRandomReminderVisible;
  }

  public abstract void setIsFeedbackVisible(@Nullable Boolean isFeedbackVisible);

  @Nullable
  public Boolean getIsFeedbackVisible() {
    return mIsFeedbackVisible;
  }

  public abstract void setIsFaqVisible(@Nullable Boolean isFaqVisible);

  @Nullable
  public Boolean getIsFaqVisible() {
    return mIsFaqVisible;
  }

  public abstract void setIsAboutUsVisible(@Nullable Boolean isAboutUsVisible);

  @Nullable
  public Boolean getIsAboutUsVisible() {
    return mIsAboutUsVisible;
  }

  public abstract void setIsLanguageVisible(@Nullable Boolean isLanguageVisible);

  @Nullable
  public Boolean getIsLanguageVisible() {
    return mIsLanguageVisible;
  }

  public abstract void setUlmProfile(@Nullable my.com.fendavel.radiox.core.models.UlmProfileModel ulmProfile);

  @Nullable
  public my.com.fendavel.radiox.core.models.UlmProfileModel getUlmProfile() {
    return mUlmProfile;
  }

  public abstract void setIsAlarmVisible(@Nullable Boolean isAlarmVisible);

  @Nullable
  public Boolean getIsAlarmVisible() {
    return mIsAlarmVisible;
  }

  public abstract void setIsTimerVisible(@Nullable Boolean isTimerVisible);

  @Nullable
  public Boolean getIsTimerVisible() {
    return mIsTimerVisible;
  }

  public abstract void setIsLogoutVisible(@Nullable Boolean isLogoutVisible);

  @Nullable
  public Boolean getIsLogoutVisible() {
    return mIsLogoutVisible;
  }

  public abstract void setIsTimerActive(@Nullable Boolean isTimerActive);

  @Nullable
  public Boolean getIsTimerActive() {
    return mIsTimerActive;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<SettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingBinding bind(@NonNull View view) {
    return (SettingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_setting);
  }
}
