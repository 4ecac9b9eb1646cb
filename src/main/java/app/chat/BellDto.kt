/*
 * Gson-mapped response of the bell endpoint, carrying only the hasNew flag.
 */
package app.chat

import com.google.gson.annotations.SerializedName as FieldKey

data class BellDto(@FieldKey("hasNew") val hasNew: Boolean)
