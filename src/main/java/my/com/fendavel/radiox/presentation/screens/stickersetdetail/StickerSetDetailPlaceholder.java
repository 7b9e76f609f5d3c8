/*
 * Declares an empty final class that has no members in its body.
 */
package my.com.fendavel.radiox.presentation.screens.stickersetdetail;

public final class StickerSetDetailPlaceholder {
}
