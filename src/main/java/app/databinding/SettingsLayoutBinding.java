package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the fragment_setting layout: each variable set since the last pass is applied to its
 * views (texts, switch states, and the visibility of the rows); variables not yet set leave the
 * layout's defaults.
 */
public class SettingsLayoutBinding extends SettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;

  public SettingsLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private SettingsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setIsLoggedIn(@Nullable Boolean isLoggedIn) {
    this.mIsLoggedIn = isLoggedIn;
    markDirty();
  }

  @Override
  public void setPlayerError(@Nullable String playerError) {
    this.mPlayerError = playerError;
    markDirty();
  }

  @Override
  public void setAppVersion(@Nullable String appVersion) {
    this.mAppVersion = appVersion;
    markDirty();
  }

  @Override
  public void setUserName(@Nullable String userName) {
    this.mUserName = userName;
    markDirty();
  }

  @Override
  public void setUserEmail(@Nullable String userEmail) {
    this.mUserEmail = userEmail;
    markDirty();
  }

  @Override
  public void setIsAgeSensitiveVisible(@Nullable Boolean isAgeSensitiveVisible) {
    this.mIsAgeSensitiveVisible = isAgeSensitiveVisible;
    markDirty();
  }

  @Override
  public void setZonSolatLocation(@Nullable String zonSolatLocation) {
    this.mZonSolatLocation = zonSolatLocation;
    markDirty();
  }

  @Override
  public void setIsZonSolatEnabled(@Nullable Boolean isZonSolatEnabled) {
    this.mIsZonSolatEnabled = isZonSolatEnabled;
    markDirty();
  }

  @Override
  public void setIsRandomReminderEnabled(@Nullable Boolean isRandomReminderEnabled) {
    this.mIsRandomReminderEnabled = isRandomReminderEnabled;
    markDirty();
  }

  @Override
  public void setAlarmTime(@Nullable String alarmTime) {
    this.mAlarmTime = alarmTime;
    markDirty();
  }

  @Override
  public void setIsAlarmEnabled(@Nullable Boolean isAlarmEnabled) {
    this.mIsAlarmEnabled = isAlarmEnabled;
    markDirty();
  }

  @Override
  public void setTimerLabel(@Nullable String timerLabel) {
    this.mTimerLabel = timerLabel;
    markDirty();
  }

  @Override
  public void setLanguagePreference(@Nullable String languagePreference) {
    this.mLanguagePreference = languagePreference;
    markDirty();
  }

  @Override
  public void setIsCastingVisible(@Nullable Boolean isCastingVisible) {
    this.mIsCastingVisible = isCastingVisible;
    markDirty();
  }

  @Override
  public void setIsDarkModeVisible(@Nullable Boolean isDarkModeVisible) {
    this.mIsDarkModeVisible = isDarkModeVisible;
    markDirty();
  }

  @Override
  public void setIsZonSolatVisible(@Nullable Boolean isZonSolatVisible) {
    this.mIsZonSolatVisible = isZonSolatVisible;
    markDirty();
  }

  @Override
  public void setIsRandomReminderVisible(@Nullable Boolean isRandomReminderVisible) {
    this.mIsRandomReminderVisible = isRandomReminderVisible;
    markDirty();
  }

  @Override
  public void setIsFeedbackVisible(@Nullable Boolean isFeedbackVisible) {
    this.mIsFeedbackVisible = isFeedbackVisible;
    markDirty();
  }

  @Override
  public void setIsFaqVisible(@Nullable Boolean isFaqVisible) {
    this.mIsFaqVisible = isFaqVisible;
    markDirty();
  }

  @Override
  public void setIsAboutUsVisible(@Nullable Boolean isAboutUsVisible) {
    this.mIsAboutUsVisible = isAboutUsVisible;
    markDirty();
  }

  @Override
  public void setIsLanguageVisible(@Nullable Boolean isLanguageVisible) {
    this.mIsLanguageVisible = isLanguageVisible;
    markDirty();
  }

  @Override
  public void setUlmProfile(@Nullable my.com.fendavel.radiox.core.models.UlmProfileModel ulmProfile) {
    this.mUlmProfile = ulmProfile;
    markDirty();
  }

  @Override
  public void setIsAlarmVisible(@Nullable Boolean isAlarmVisible) {
    this.mIsAlarmVisible = isAlarmVisible;
    markDirty();
  }

  @Override
  public void setIsTimerVisible(@Nullable Boolean isTimerVisible) {
    this.mIsTimerVisible = isTimerVisible;
    markDirty();
  }

  @Override
  public void setIsLogoutVisible(@Nullable Boolean isLogoutVisible) {
    this.mIsLogoutVisible = isLogoutVisible;
    markDirty();
  }

  @Override
  public void setIsTimerActive(@Nullable Boolean isTimerActive) {
    this.mIsTimerActive = isTimerActive;
    markDirty();
  }

  private void markDirty() {
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private static void show(View view, @Nullable Boolean visible) {
    if (visible != null) {
      view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  private static void text(android.widget.TextView view, @Nullable String text) {
    if (text != null) {
      view.setText(text);
    }
  }

  private static void check(android.widget.CompoundButton view, @Nullable Boolean checked) {
    if (checked != null && view.isChecked() != checked) {
      view.setChecked(checked);
    }
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    if (mIsLoggedIn != null) {
      show(rlLoggedIn, mIsLoggedIn);
      show(btnLogin, !mIsLoggedIn);
    }
    text(tvUserName, mUserName);
    text(tvUserEmail, mUserEmail);
    text(tvAppVersion, mAppVersion);
    if (mPlayerError != null) {
      tvPlayerError.setText(mPlayerError);
      show(tvPlayerError, !mPlayerError.isEmpty());
    }
    text(tvLanguagePreference, mLanguagePreference);
    text(tvZonSolatLocation, mZonSolatLocation);
    text(tvTimerLabel, mTimerLabel);
    text(tvAlarmTime, mAlarmTime);
    show(tvAlarmTime, mIsAlarmEnabled);
    check(sthZonSolat, mIsZonSolatEnabled);
    check(sthSettingRandomReminder, mIsRandomReminderEnabled);
    show(sthCasting, mIsCastingVisible);
    show(rlAgeSensitive, mIsAgeSensitiveVisible);
    show(rlDarkMode, mIsDarkModeVisible);
    show(rlSettingZonSolat, mIsZonSolatVisible);
    show(rlSettingRandomReminder, mIsRandomReminderVisible);
    show(rlSettingFeedback, mIsFeedbackVisible);
    show(rlSettingFAQ, mIsFaqVisible);
    show(rlSettingAboutUs, mIsAboutUsVisible);
    show(rlSettingLanguagePreferences, mIsLanguageVisible);
    show(rlAlarm, mIsAlarmVisible);
    show(rlTimer, mIsTimerVisible);
    show(rlLogout, mIsLogoutVisible);
    show(tvSleepTimer, mIsTimerActive);
  }
}
