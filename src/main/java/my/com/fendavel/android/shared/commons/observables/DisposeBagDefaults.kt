/*
 * Holds the lifecycle event a DisposeBag disposes on by default.
 */
package my.com.fendavel.android.shared.commons.observables

import androidx.lifecycle.Lifecycle

object DisposeBagDefaults {
    var defaultEvent = Lifecycle.Event.ON_DESTROY
        private set
}
