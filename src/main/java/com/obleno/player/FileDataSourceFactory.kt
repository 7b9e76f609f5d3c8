/*
 * Supplies ExoPlayer with a new plain local-file data source on every request, from one shared
 * object.
 */
package com.obleno.player

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.FileDataSource

internal object FileDataSourceFactory: DataSource.Factory {
    override fun createDataSource(): DataSource {
        return FileDataSource()
    }
}
