/*
 * Wraps one private SharedPreferences file with typed get and put helpers. Each helper uses the
 * given context and falls back to MiinContextProvider.appContext when that context is null.
 * Getters return the default when neither context yields preferences. Only putString notifies the
 * listeners registered under its key; the other setters write silently.
 */
package app.utils

import android.content.Context
import android.content.SharedPreferences
import tw.welvivel.common.MiinContextProvider

object PreferenceStore {
    /**
     * The store itself, for callers written against a singleton instance.
     */
    @JvmField
    val instance: PreferenceStore = this

    interface PreferenceListener {
        fun <T> onValueChanged(value: T)
    }
    /**
     * Maps each preference key to its listeners; putString calls every listener in the written
     * key's list, in list order.
     */
    val listeners = mutableMapOf<String, MutableList<PreferenceListener>>()

    /**
     * Returns null only when context is null; the file name is fixed, so every helper reads and
     * writes the same file.
     */
    fun getPreferences(context: Context?): SharedPreferences? =
            context?.let { ctx ->
                ctx.getSharedPreferences("miin_preference", Context.MODE_PRIVATE)
            }

    fun putString(context: Context?, key: String, value: String) {
        (getPreferences(context) ?: getPreferences(MiinContextProvider.appContext))?.run {
            // apply updates the in-memory values at once and writes to disk in the background, so
            // listeners called next already read the new value.
            edit().putString(key, value).apply()

            // Listeners run synchronously on the caller's thread, and only when preferences were
            // found and the value was written.
            listeners[key]?.also {
                for (listener in it) {
                    listener.onValueChanged(value)
                }
            }
        }
    }

    fun getString(context: Context?, key: String, defaultValue: String) =
            (getPreferences(context) ?: getPreferences(MiinContextProvider.appContext))?.let {
                it.getString(key, defaultValue)
            } ?: defaultValue

    fun putLong(context: Context?, key: String, value: Long) {
        (getPreferences(context) ?: getPreferences(MiinContextProvider.appContext))
                ?.edit()?.putLong(key, value)?.apply()
    }

    fun getLong(context: Context?, key: String, defaultValue: Long) =
            (getPreferences(context) ?: getPreferences(MiinContextProvider.appContext))?.let {
                it.getLong(key, defaultValue)
            } ?: defaultValue

    fun putInt(context: Context?, key: String, value: Int) {
        (getPreferences(context) ?: getPreferences(MiinContextProvider.appContext))
                ?.edit()?.putInt(key, value)?.apply()
    }

    fun getInt(context: Context?, key: String, defaultValue: Int) =
            (getPreferences(context) ?: getPreferences(MiinContextProvider.appContext))?.let {
                it.getInt(key, defaultValue)
            } ?: defaultValue

    fun putBoolean(context: Context?, key: String, value: Boolean) {
        (getPreferences(context) ?: getPreferences(MiinContextProvider.appContext))
                ?.edit()?.putBoolean(key, value)?.apply()
    }

    fun getBoolean(context: Context?, key: String, defaultValue: Boolean) =
            (getPreferences(context) ?: getPreferences(MiinContextProvider.appContext))?.let {
                it.getBoolean(key, defaultValue)
            } ?: defaultValue

    @JvmStatic
    fun getPlayerSpeed(): Float {
        // getPreferences(null) always gives null, so the app context decides; 1f is returned when
        // nothing is stored or no context is available.
        return getPreferences(null)?.getFloat(KEY_PLAYER_SPEED, 1f)
            ?: getPreferences(MiinContextProvider.appContext)?.getFloat(KEY_PLAYER_SPEED, 1f)
            ?: 1f
    }

    private const val KEY_PLAYER_SPEED = "miin_player_speed"
}

/**
 * Keys shared across classes; SessionCleanerImpl resets both of them when clearing a session.
 */
const val KEY_FCM_TOKEN = "fcm_token"
const val KEY_USER_ID = "user_id"
