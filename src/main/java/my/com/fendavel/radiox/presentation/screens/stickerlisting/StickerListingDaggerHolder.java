/*
 * Declares an empty final class with no members in its body.
 */
package my.com.fendavel.radiox.presentation.screens.stickerlisting;

public final class StickerListingDaggerHolder {
}
