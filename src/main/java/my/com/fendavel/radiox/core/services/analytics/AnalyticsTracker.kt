/*
 * Gathers every tracker and analytics interface into one type, so a single implementation can
 * receive all app events and be passed wherever a narrower tracker is expected.
 * Defaults.applyDefaults only delegates to LanguageTracker.Defaults.applyDefaults, whose body is
 * empty, so calling it has no effect.
 */
package my.com.fendavel.radiox.core.services.analytics

// Interface combining all analytics tracking.
interface AnalyticsTracker: HomeScreenTracker, AnalyticsService, LibraryTracker,
    GameFeedTracker, NotificationTracker, PlaybackTracker, VideoFeedTracker,
    LanguageTracker, FeedTracker, UserProfileTracker, PrayerTracker,
    MenuTracker, PlaybackDurationListener, AlarmTracker,
    GamificationTracker, DateOfBirthTracker, ScreenEventTracker, StickerTracker, CastingAnalyticsService, ScreenTracker,
    ChatAnalytics, VideoAnalytics, EpisodeAnalytics, LibraryAnalytics, ContentAnalytics, AppAnalytics, ScreenAnalytics, UserAnalytics, SettingsAnalytics, GameAnalytics, SocialAnalytics, HomeAnalytics, AudioAnalytics {

    object Defaults {
        @JvmStatic
        fun applyDefaults(c: AnalyticsTracker) {
            LanguageTracker.Defaults.applyDefaults(c)
        }
    }
}
