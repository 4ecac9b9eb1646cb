/*
 * Gson-mapped audio entry; comment mapping reads only the url of the first entry.
 */
package app.dto

import com.google.gson.annotations.SerializedName as FieldKey

data class AudioFormatDto(@FieldKey("url") val url: String)
