/*
 * Returns true once the value reaches the threshold. An equal value counts, so 3000 passes a limit
 * of 3000.
 */
package my.com.fendavel.radiox.presentation.screens.home

internal class SetVisibilityDurationFilter(
  private val visibilityDuration: Long
) : Function1<Long, Boolean> {

  override fun invoke(it: Long) = it >= visibilityDuration
}
