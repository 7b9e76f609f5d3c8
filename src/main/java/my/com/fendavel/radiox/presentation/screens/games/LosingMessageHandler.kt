/*
 * On a lost spin, publishes a fixed Malay title about winning no prize, paired with the losing
 * text from the config's spin settings.
 */
package my.com.fendavel.radiox.presentation.screens.games

import my.com.fendavel.radiox.core.apis.astrocms.models.GamificationConfig

class LosingMessageHandler(private val viewModel: DefaultSpinAndWheelViewModel) : (GamificationConfig) -> Unit {
            override fun invoke(config: GamificationConfig) {
                viewModel.titleAndMessageSubject.onNext(Pair(
                                "Ops, anda tidak\nberjaya memenangi\nsebarang hadiah.",
                                config.spinContest.spinSettings.losingText
                ))
            }

}
