/*
 * Wraps a Consumer<Long> as a Kotlin function, so each delay tick goes straight to the consumer
 * given at construction.
 */
package my.com.fendavel.radiox.presentation.screens.base

import io.reactivex.functions.Consumer

class DelayUiTick: (Long) -> Unit {
    private var doOnNext: Consumer<Long>? = null
    constructor(doOnNext: Consumer<Long>){
        this.doOnNext = doOnNext
    }

    override fun invoke(tick: Long) {
        onDelayTick(tick)
    }

    fun onDelayTick(returnValue: Long) {
        doOnNext!!.accept(returnValue)
    }

}
