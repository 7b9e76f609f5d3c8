package coordinator

import androidx.lifecycle.LifecycleOwner
import my.com.fendavel.android.shared.commons.observables.DisposeBag
import my.com.fendavel.radiox.presentation.screens.base.Identifiable

/**
 * Shared by every coordinator of one activity: it tracks the coordinator that is current and owns
 * the bag in which coordinators keep their subscriptions, disposed when the activity is destroyed.
 */
class CoordinatorManager(owner: LifecycleOwner) {

    private val disposeBag = DisposeBag(owner)
    private var current: Identifiable<*>? = null

    fun disposeBag(): DisposeBag = disposeBag

    /**
     * Null until the first coordinator is stored.
     */
    fun current(): Identifiable<*>? = current

    fun setCurrent(coordinator: Identifiable<*>) {
        current = coordinator
    }
}
