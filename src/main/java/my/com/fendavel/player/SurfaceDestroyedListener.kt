/*
 * Empty interface with no callbacks; only its type is passed to addSurfaceDestroyedListener.
 */
package my.com.fendavel.player

interface SurfaceDestroyedListener {
}
