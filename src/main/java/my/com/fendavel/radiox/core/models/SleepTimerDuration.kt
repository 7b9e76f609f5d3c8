package my.com.fendavel.radiox.core.models

/**
 * Sleep timer options, in minutes. CUSTOM_MINUTES carries no fixed length: it holds the minutes
 * last chosen on the timer screen's slider.
 */
enum class SleepTimerDuration(var duration: Int) {
    EMPTY_DURATION(0),
    FIFTEEN_MINUTES(15),
    THIRTY_MINUTES(30),
    FORTY_FIVE_MINUTES(45),
    SIXTY_MINUTES(60),
    CUSTOM_MINUTES(0)
}
