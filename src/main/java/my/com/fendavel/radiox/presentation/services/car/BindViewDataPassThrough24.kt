/*
 * Identity function on Boolean that returns exactly the value it is given.
 */
package my.com.fendavel.radiox.presentation.services.car

@Suppress("UNCHECKED_CAST")
internal object BindViewDataPassThrough24 : Function1<Boolean, Boolean> {
    override fun invoke(p: Boolean) = p
}
