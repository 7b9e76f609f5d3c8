/*
 * Forwards each Long it receives to the view model's seekSubject through onNext, and invoke simply
 * delegates to pushPosition.
 */
package my.com.fendavel.radiox.presentation.services.player

class PushPositionAction(private val viewModel: DefaultAudioPlayerServiceViewModel) : (Long) -> Unit {
    fun pushPosition(l: Long) {
        viewModel.seekSubject.onNext(l)
    }

    override fun invoke(p1: Long) {
        pushPosition(p1)
    }
}
