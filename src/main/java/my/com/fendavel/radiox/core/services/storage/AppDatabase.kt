/*
 * Declares the Room database that holds the DownloadedEpisode table at schema version 1. It
 * exposes that table's DAO and converts columns through AudioClipConverters.
 */
package my.com.fendavel.radiox.core.services.storage

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import my.com.fendavel.radiox.core.models.DownloadedEpisode

@Database(entities = [DownloadedEpisode::class], version = 1, exportSchema = true)
@TypeConverters(AudioClipConverters::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun downloadedEpisodeDao(): DownloadedEpisodeDao

    companion object
}
