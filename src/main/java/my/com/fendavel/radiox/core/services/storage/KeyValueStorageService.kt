/*
 * Persists string key-value pairs in one SQLite table and implements StorageService on top of it,
 * storing booleans, numbers and string sets as text. Typed reads go through readValue and typed
 * writes through putString, so the typed getters and putters only convert between text and their
 * type. Each database operation wraps its work in acquireDatabase and releaseDatabase, which share
 * an open count, so the handle opens for the first user and closes when the count returns to zero.
 * SQL errors are logged and become empty results or skipped writes rather than being thrown.
 */
package my.com.fendavel.radiox.core.services.storage

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.logging.AndroidLogger
import app.logging.LoggerService
import app.prefs.StorageService

class KeyValueStorageService(context: Context, private val loggerService: LoggerService) :
    SQLiteOpenHelper(context, "syok_key_value_db", null, 1), StorageService {

    companion object {
        private val TAG = this::class.java.simpleName
    }

    /**
     * Shared writable handle; it is closed but not set to null when openCount drops to zero.
     */
    private var database: SQLiteDatabase? = null
    /**
     * Number of callers currently between acquireDatabase and releaseDatabase.
     */
    private var openCount = 0

    override fun onCreate(db: SQLiteDatabase?) {
        // syok_key is the primary key, so each key maps to at most one row.
        db?.execSQL("CREATE TABLE KEY_VALUE (syok_key TEXT PRIMARY KEY, syok_value TEXT);")
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Upgrading from version 1 drops the table, discarding every stored pair, before onCreate
        // recreates it.
        if (oldVersion == 1) {
            db?.execSQL("DROP TABLE IF EXISTS KEY_VALUE")
        }
        onCreate(db)
    }

    // Reference-counted access: the database is closed once the last user releases it.
    @Synchronized
    fun releaseDatabase() {
        openCount--
        if (openCount == 0) {
            database?.close()
        }
    }

    @Synchronized
    fun acquireDatabase(): SQLiteDatabase {
        openCount++
        if (openCount == 1 || database == null) {
            database = writableDatabase
        }
        return database!!
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean =
        readValue(key).let {
            // toBoolean yields true only for "true" in any letter case, so any other non-blank
            // text reads as false; a missing or blank value gives defValue.
            if (it.isNotBlank()) it.toBoolean() else defValue
        }

    override fun getInt(key: String, defValue: Int): Int =
        readValue(key).let {
            when {
                it.isNotBlank() -> {
                    // Non-numeric stored text makes toInt throw NumberFormatException to the
                    // caller, since this conversion is outside readValue's catch.
                    it.toInt()
                }
                else -> defValue
            }
        }

    override fun getStringSet(key: String, defValue: Set<String>): Set<String> =
        readValue(key).let {
            // Sets are stored joined by ";;", so "a;;b" reads back as {a, b}; an empty string,
            // which is how an empty set is written, yields defValue.
            if (it.isNotEmpty()) it.split(";;").toSet() else defValue
        }


    override fun getLong(key: String, defValue: Long): Long =
        readValue(key).let {
            when {
                it.isNotBlank() -> {
                    it.toLong()
                }
                else -> defValue
            }
        }

    override fun getAllKeys(): Set<String> {
        return try {
            val list = mutableListOf<String>()
            val query = "SELECT syok_key FROM KEY_VALUE;"
            val cursor = acquireDatabase().rawQuery(query, null)
            if (cursor.moveToFirst()) {
                do {
                    val value = cursor.getString(cursor.getColumnIndex("syok_key"))
                    list.add(value)
                } while (cursor.moveToNext())
            }
            cursor.close()
            releaseDatabase()
            list.toSet()
        } catch (e: Exception) {
            AndroidLogger.logError(TAG, "getAllKeys: ${e.message}")
            loggerService.logException(e)
            emptySet()
        }
    }

    override fun getStrings(criteria: String): List<String> {
        return try {
            val list = mutableListOf<String>()
            val query = "SELECT * FROM KEY_VALUE WHERE syok_key LIKE ?;"
            // The criteria is wrapped in % wildcards, so any key containing it matches, and the
            // matching values, not the keys, are returned.
            val cursor = acquireDatabase().rawQuery(query, arrayOf("%$criteria%"))
            if (cursor.moveToFirst()) {
                do {
                    val value = cursor.getString(cursor.getColumnIndex("syok_value"))
                    list.add(value)
                } while (cursor.moveToNext())
            }
            cursor.close()
            releaseDatabase()
            list
        } catch (e: Exception) {
            AndroidLogger.logError(TAG, "getStrings with \"$criteria\": ${e.message}")
            loggerService.logException(e)
            emptyList()
        }
    }

    override fun getString(key: String, defValue: String): String =
        readValue(key).let {
            when {
                // Only an empty result falls back, so a stored whitespace-only value is returned
                // as it is.
                it.isNotEmpty() -> {
                    it
                }
                else -> defValue
            }
        }

    /**
     * Returns the stored text, or an empty string when the key is absent or the query fails, so a
     * stored empty value and a missing key look the same to callers.
     */
    override fun readValue(key: String): String =
        try {
            val list = mutableListOf<String>()
            val query = "SELECT * FROM KEY_VALUE WHERE syok_key = ?;"
            val cursor = acquireDatabase().rawQuery(query, arrayOf(key))
            if (cursor.moveToFirst()) {
                val value = cursor.getString(cursor.getColumnIndex("syok_value"))
                list.add(value)
            }
            cursor.close()
            releaseDatabase()
            list.firstOrNull().orEmpty()
        } catch (e: Exception) {
            AndroidLogger.logError(TAG, "getString: ${e.message}")
            loggerService.logException(e)
            ""
        }

    override fun putStringSet(key: String, value: Set<String>) {
        // {"x", "y"} is saved as "x;;y"; an empty set becomes an empty string.
        value.joinToString(";;").let { inputValue -> putString(key, inputValue) }
    }

    override fun putLong(key: String, value: Long) {
        value.toString().let { inputValue -> putString(key, inputValue) }
    }

    override fun putInt(key: String, value: Int) {
        value.toString().let { inputValue -> putString(key, inputValue) }
    }

    override fun putBoolean(key: String, value: Boolean) {
        when {
            value -> "true"
            else -> "false"
        }.run { putString(key, this) }
    }

    override fun putString(key: String, value: String) {
        when {
            // An existing non-blank value means the row is updated; otherwise a row is inserted,
            // replacing any existing row for the key.
            readValue(key).isNotBlank() -> {
                try {
                    val values = ContentValues().apply {
                        put("syok_key", key)
                        put("syok_value", value)
                    }
                    acquireDatabase().update("KEY_VALUE", values, "syok_key=?", arrayOf(key))
                    releaseDatabase()
                } catch (e: Exception) {
                    AndroidLogger.logError(TAG, "setString Update: ${e.message}")
                    loggerService.logException(e)
                }
            }
            else -> {
                try {
                    val values = ContentValues().apply {
                        put("syok_key", key)
                        put("syok_value", value)
                    }
                    acquireDatabase().insertWithOnConflict(
                        "KEY_VALUE", null, values, SQLiteDatabase.CONFLICT_REPLACE
                    )
                    releaseDatabase()
                } catch (e: Exception) {
                    AndroidLogger.logError(TAG, "setString Insert: ${e.message}")
                    loggerService.logException(e)
                }
            }
        }
    }

    override fun removeString(key: String) {
        try {
            // Deleting a key that has no row changes nothing and raises no error.
            acquireDatabase().delete("KEY_VALUE", "syok_key=?", arrayOf(key))
            releaseDatabase()
        } catch (e: Exception) {
            AndroidLogger.logError(TAG, "removeString: ${e.message}")
            loggerService.logException(e)
        }
    }
}
