/*
 * Supplies ExoPlayer with data sources that read app raw resources, and fails with an explicit
 * message when CommonContext has no context yet.
 */
package com.obleno.player

import com.obleno.common.CommonContext
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.RawResourceDataSource

internal object RawResourceDataSourceFactory: DataSource.Factory {
    override fun createDataSource(): DataSource {
        return RawResourceDataSource(checkNotNull(CommonContext.context) { "OblenoSDK is not initialized" })
    }
}
