package my.com.fendavel.radiox.presentation.screens.miniplayer;

/**
 * Has no members and, being final, cannot be subclassed.
 */
public final class MiniPlayerHelper {
}
