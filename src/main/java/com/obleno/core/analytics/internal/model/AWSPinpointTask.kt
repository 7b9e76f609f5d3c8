package com.obleno.core.analytics.internal.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room row for one queued payload. A key of 0 means no id has been assigned yet, so Room generates
 * one on insert.
 */
@Entity
internal data class AWSPinpointTask(@PrimaryKey(autoGenerate = true) var key: Int = 0,
                                    @ColumnInfo(name = "uuid") val uuid: String,
                                    @ColumnInfo(name = "payload") val payload: String?)
