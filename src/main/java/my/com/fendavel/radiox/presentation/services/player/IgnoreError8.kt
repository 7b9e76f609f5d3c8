/*
 * Error callback whose empty invoke drops each Throwable it receives.
 */
package my.com.fendavel.radiox.presentation.services.player

import kotlin.jvm.internal.Lambda

internal object IgnoreError8 : Lambda<Unit>(1), (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
  }

}
