/*
 * Models the root screen background as either the default look or an optional color.
 */
package my.com.fendavel.radiox.presentation.screens.root

sealed class RootBackground {
    object Default : RootBackground()
    class ColorBackground @JvmOverloads constructor(val color: Int? = null) : RootBackground()
}
