/*
 * TimerTask that re-runs the view model's viewer-count poll after a failed fetch.
 */
package my.com.fendavel.radiox.presentation.screens.videoplayer

import java.util.TimerTask

class ViewerCountRetryTask(private val model: DefaultVideoPlayerViewModel) : TimerTask() {
    override fun run() {
        model.reloadViewerCount()
    }
}
