package my.com.fendavel.radiox.presentation.screens.miniplayer;

/**
 * Has no members and, being final, cannot be subclassed.
 */
final public class MiniPlayerNamespace {
}
