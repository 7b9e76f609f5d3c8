/*
 * Declares two screen orientations, landscape and portrait, as a plain enum.
 */
package my.com.fendavel.radiox.presentation.screens.videoplayer

enum class Orientation {
  LANDSCAPE, PORTRAIT
}
