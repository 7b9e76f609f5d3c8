package app.prefs

import android.content.SharedPreferences

/** StorageService over SharedPreferences (plain or encrypted). */
class SharedPrefsStore(private val preferences: SharedPreferences) : StorageService {

    override fun getBoolean(key: String, defValue: Boolean): Boolean = preferences.getBoolean(key, defValue)

    override fun getInt(key: String, defValue: Int): Int = preferences.getInt(key, defValue)

    override fun getStringSet(key: String, defValue: Set<String>): Set<String> =
        preferences.getStringSet(key, defValue)?.toSet() ?: defValue

    override fun getLong(key: String, defValue: Long): Long = preferences.getLong(key, defValue)

    override fun getAllKeys(): Set<String> = preferences.all.keys.toSet()

    override fun getStrings(criteria: String): List<String> =
        preferences.all.filter { it.key.contains(criteria, ignoreCase = true) }
            .mapNotNull { it.value as? String }

    override fun getString(key: String, defValue: String): String =
        preferences.getString(key, defValue) ?: defValue

    override fun readValue(key: String): String = preferences.all[key]?.toString().orEmpty()

    override fun putStringSet(key: String, value: Set<String>) {
        preferences.edit().putStringSet(key, value).apply()
    }

    override fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    override fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    override fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    override fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    override fun removeString(key: String) {
        preferences.edit().remove(key).apply()
    }
}
