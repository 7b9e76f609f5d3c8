package com.obleno.mercury.plugin.internal.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room row for one queued event, kept until it has been sent.
 */
@Entity(tableName = "mercury_event")
data class MercuryEvent(@PrimaryKey @ColumnInfo(name = "uuid") val uuid: String,
                        @ColumnInfo(name = "payload") val payload: String?)
