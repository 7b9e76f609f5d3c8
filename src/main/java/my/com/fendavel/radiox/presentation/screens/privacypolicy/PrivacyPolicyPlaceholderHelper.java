/*
 * Declares an empty final class with no fields or methods.
 */
package my.com.fendavel.radiox.presentation.screens.privacypolicy;

public final class PrivacyPolicyPlaceholderHelper {
}
