/*
 * TimerTask that re-runs the view model's viewer-count poll after a successful fetch.
 */
package my.com.fendavel.radiox.presentation.screens.videoplayer

import java.util.TimerTask

class ViewerCountRefreshTask(private val model: DefaultVideoPlayerViewModel) : TimerTask() {
    override fun run() {
        model.reloadViewerCount()
    }
}
