package my.com.fendavel.radiox.core.services.download

import io.reactivex.Observable
import my.com.fendavel.radiox.core.models.DownloadItem

/**
 * Downloads keyed by contentIdentifier. enqueue and observe emit DownloadItem updates for one id;
 * observeItems emits the list of every registered item.
 */
interface DownloadController {
    /**
     * enqueue
     *
     * @param contentIdentifier episode unique id
     * @param title episode title
     * @param url file URL
     */
    fun enqueue(contentIdentifier: String,
                title: String,
                url: String): Observable<DownloadItem>

    /**
     * cancel
     *
     * @param contentIdentifier episode unique id
     */
    fun cancel(contentIdentifier: String)

    /**
     * observe
     *
     * @param contentIdentifier episode unique id
     * @return Observable<DownloadItem>
     */
    fun observe(contentIdentifier: String): Observable<DownloadItem>

    /**
     * observeItems
     * @return Observable<List<DownloadItem>>
     */
    fun observeItems(): Observable<List<DownloadItem>>
}
