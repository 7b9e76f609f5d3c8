package my.com.fendavel.android.shared.commons.observables

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The bindings every screen wires its inputs and outputs with, and their disposal by lifecycle. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ObservableBindingsTest {
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun bindingForwardsUntilTheBagsEventAndOutlivesSourceErrors() {
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        val bag = DisposeBag(owner)
        val source = PublishSubject.create<Int>()
        val failing = PublishSubject.create<Int>()
        val target = PublishSubject.create<Int>()
        val seen = target.test()

        source bindTo target disposedBy bag
        failing bindTo target disposedBy bag
        source.onNext(1)
        failing.onError(IllegalStateException("source failed"))
        source.onNext(2)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        source.onNext(3)
        assertFalse(bag.isDisposed)

        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        source.onNext(4)
        assertTrue(bag.isDisposed)
        assertFalse(source.hasObservers())
        seen.assertNoErrors().assertNotComplete()
        assertEquals(listOf(1, 2, 3), seen.values())
    }

    @Test
    fun bagWithAnEarlierEventOrWithoutAutomaticDisposal() {
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        val onPause = DisposeBag(owner, Lifecycle.Event.ON_PAUSE)
        val manual = DisposeBag(owner, Lifecycle.Event.ON_PAUSE, automaticDisposal = false)
        val source = PublishSubject.create<Int>()
        source.subscribe() addTo onPause
        source.subscribe() addTo manual

        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        assertTrue(onPause.isDisposed)
        assertFalse(manual.isDisposed)
        manual.dispose()
        assertFalse(source.hasObservers())
    }
}
