package my.com.fendavel.player

/**
 * Receives errors as a Throwable; the controller keeps several of these in a list.
 */
interface ErrorListener {
    fun onError(throwable: Throwable)
}
