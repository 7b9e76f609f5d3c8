/*
 * Consumer of string lists whose empty body ignores each list it receives.
 */
package my.com.fendavel.radiox.presentation.screens.home

object PlayAudioEventHandler : (List<String>) -> Unit {

    override fun invoke(it: List<String>) {
    }
}
