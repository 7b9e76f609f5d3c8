/*
 * An empty final class with no declared fields or methods.
 */
package my.com.fendavel.radiox.presentation.screens.setting;

public final class SettingPlaceholder {
}
