/*
 * Room DAO for downloaded episodes: the query emits the whole table as an RxJava Observable, while
 * insert and delete each act on a single row.
 */
package my.com.fendavel.radiox.core.services.storage

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Observable
import my.com.fendavel.radiox.core.models.DownloadedEpisode

@Dao
interface DownloadedEpisodeDao {
    @Query("SELECT * FROM DOWNLOADED_EPISODE")
    fun getDownloadedEpisodes(): Observable<List<DownloadedEpisode>>

    /**
     * REPLACE overwrites an existing row with the same primary key instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(downloadedEpisode: DownloadedEpisode)

    @Delete
    fun delete(downloadedEpisode: DownloadedEpisode)
}
