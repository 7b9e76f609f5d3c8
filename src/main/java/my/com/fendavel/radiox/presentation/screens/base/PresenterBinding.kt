/*
 * A marker interface with no members that binds a presenter to a ScreenContract type, and it is
 * contravariant in that type.
 */
package my.com.fendavel.radiox.presentation.screens.base

interface PresenterBinding<in T : ScreenContract>
