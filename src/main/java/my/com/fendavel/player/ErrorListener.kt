/*
 * Single-method callback that receives a Throwable; PlayerController keeps any number of these in
 * a list.
 */
package my.com.fendavel.player

fun interface ErrorListener {
    fun onError(throwable: Throwable)
}
