/*
 * Single-method callback with no arguments; because it is a fun interface, a Kotlin lambda can
 * implement it.
 */
package my.com.fendavel.player

fun interface CompleteListener {
    fun onComplete()
}
