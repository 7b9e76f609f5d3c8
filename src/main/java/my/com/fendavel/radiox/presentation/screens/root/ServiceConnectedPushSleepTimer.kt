/*
 * Forwards a pair of SleepTimerDuration and Int to rootActivity.sleepTimerSubject as a single
 * value. The invoke method only delegates to the private pushSleepTimer, which calls onNext.
 */
package my.com.fendavel.radiox.presentation.screens.root

internal class ServiceConnectedPushSleepTimer(private val rootActivity: RootActivity) : kotlin.jvm.functions.Function1<kotlin.Pair<my.com.fendavel.radiox.core.models.SleepTimerDuration, kotlin.Int>, kotlin.Unit> {
    private fun pushSleepTimer(pair: kotlin.Pair<my.com.fendavel.radiox.core.models.SleepTimerDuration, kotlin.Int>): kotlin.Unit {
        return rootActivity.sleepTimerSubject.onNext(pair)
    }

    override fun invoke(p1: kotlin.Pair<my.com.fendavel.radiox.core.models.SleepTimerDuration, kotlin.Int>): kotlin.Unit {
        return pushSleepTimer(p1)
    }
}
