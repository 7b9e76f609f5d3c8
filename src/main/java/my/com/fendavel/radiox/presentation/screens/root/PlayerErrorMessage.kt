/*
 * Maps a Throwable to its message, which is null when it carries none.
 */
package my.com.fendavel.radiox.presentation.screens.root

object PlayerErrorMessage : (Throwable) -> kotlin.String? {
    override fun invoke(p1: Throwable): kotlin.String? = p1.message
}
