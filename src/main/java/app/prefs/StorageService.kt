package app.prefs

/**
 * Key-value store of the app's settings. Every value can be read back as text; a missing key
 * reads as the default (or "" for the one-argument string reads).
 */
interface StorageService {
    fun getBoolean(key: String, defValue: Boolean = false): Boolean
    fun getInt(key: String, defValue: Int = 0): Int
    fun getStringSet(key: String, defValue: Set<String> = emptySet()): Set<String>
    fun getLong(key: String, defValue: Long = 0L): Long
    fun getAllKeys(): Set<String>

    /** Values of every key that contains criteria, ignoring case. */
    fun getStrings(criteria: String): List<String>
    fun getString(key: String, defValue: String): String
    fun readValue(key: String): String
    fun putStringSet(key: String, value: Set<String>)
    fun putLong(key: String, value: Long)
    fun putInt(key: String, value: Int)
    fun putBoolean(key: String, value: Boolean)
    fun putString(key: String, value: String)
    fun removeString(key: String)

    fun getString(key: String): String = getString(key, "")
    fun getStringOrEmpty(key: String): String = getString(key, "")
    fun get(key: String): String = getString(key, "")
    fun put(key: String, value: String) = putString(key, value)
    fun setString(key: String, value: String) = putString(key, value)
    fun remove(key: String) = removeString(key)
    fun keys(): Set<String> = getAllKeys()
    fun findStrings(criteria: String): List<String> = getStrings(criteria)
}
