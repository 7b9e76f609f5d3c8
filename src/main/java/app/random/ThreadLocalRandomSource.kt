/*
 * Serves the base class's generator and bounded ints from the calling thread's ThreadLocalRandom.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : kotlin.random.a() {
    override fun l(): Random = ThreadLocalRandom.current()

    override fun j(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
}
