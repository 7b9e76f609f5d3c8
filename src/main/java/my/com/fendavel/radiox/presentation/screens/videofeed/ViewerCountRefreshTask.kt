/*
 * Timer task; each firing calls refreshViewerCount with the held view model.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

import java.util.TimerTask

class ViewerCountRefreshTask(private val model: DefaultVideoFeedViewModel) : TimerTask() {
    override fun run() {
        DefaultVideoFeedViewModel.refreshViewerCount(model)
    }
}
