package my.com.fendavel.radiox.presentation.screens.qibla;

/**
 * Declares no fields or methods, so it carries no state or behaviour.
 */
public final class QiblaPlaceholderHelper {
}
