/*
 * Pass-through mapping step that, for each adapter event, reads the fragment's last fully visible
 * list position, logs it and pushes it into the fragment's position subject, then returns the
 * event unchanged.
 */
package my.com.fendavel.radiox.presentation.screens.video

import app.logging.AndroidLogger
import my.com.fendavel.android.shared.base.BaseAdapter
import my.com.fendavel.radiox.core.models.FeedModel

class LastKnownPositionRecorder(private val fragment: VideoFragment) : (BaseAdapter.ViewEvent<FeedModel>) -> BaseAdapter.ViewEvent<FeedModel> {
    override fun invoke(it: BaseAdapter.ViewEvent<FeedModel>): BaseAdapter.ViewEvent<FeedModel> {
        val position: Int = fragment.mVideoLayoutManager.findLastCompletelyVisibleItemPosition()
        AndroidLogger.logError("ASC : VIDEO LASTKNOWN ", position.toString())
        fragment.positionSubject.onNext(position)
        return it
    }
}
