/*
 * Room DAO for the mercury_event table that reads every row, inserts with replace on conflict, and
 * deletes rows by uuid one at a time or in bulk.
 */
package com.obleno.obfuscated.events

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.obleno.mercury.plugin.internal.db.MercuryEvent

@Dao
interface MercuryEventDao {

    @Query("SELECT * FROM mercury_event")
    fun getAll(): List<MercuryEvent>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg events: MercuryEvent): List<Long>

    @Query("DELETE FROM mercury_event where uuid=:uuid")
    fun delete(uuid: String): Int

    @Transaction
    fun deleteAll(events: Collection<MercuryEvent>): Int = events.map { delete(it.uuid) }.sum()
}
