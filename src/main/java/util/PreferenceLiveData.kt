package util

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * LiveData of one SharedPreferences key: holds the stored value (or the default) while observed
 * and follows later writes to that key.
 */
abstract class PreferenceLiveData<T>(
    val preferences: SharedPreferences,
    val key: String,
    val defaultValue: T,
) : LiveData<T>() {

    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
        if (changedKey == key) {
            value = read(key, defaultValue)
        }
    }

    abstract fun read(key: String, defaultValue: T): T

    override fun onActive() {
        super.onActive()
        value = read(key, defaultValue)
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
        super.onInactive()
    }
}

class StringPreferenceLiveData(preferences: SharedPreferences, key: String, defaultValue: String) :
    PreferenceLiveData<String>(preferences, key, defaultValue) {
    override fun read(key: String, defaultValue: String): String =
        preferences.getString(key, defaultValue) ?: defaultValue
}

class LongPreferenceLiveData(preferences: SharedPreferences, key: String, defaultValue: Long) :
    PreferenceLiveData<Long>(preferences, key, defaultValue) {
    override fun read(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)
}
