/*
 * Turns a Unit signal into the view model's Idle action, whatever the input.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

private object SetMapIdle41 : kotlin.jvm.functions.Function1<kotlin.Unit, my.com.fendavel.radiox.presentation.screens.podcast.PodcastViewModel.Action> {
    override fun invoke(it: kotlin.Unit): my.com.fendavel.radiox.presentation.screens.podcast.PodcastViewModel.Action = PodcastViewModel.Action.Idle
}
