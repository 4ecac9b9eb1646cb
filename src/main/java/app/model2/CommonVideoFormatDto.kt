/*
 * Gson-mapped video entry whose single field reads the url JSON key through FieldKey.
 */
package app.model2

import com.google.gson.annotations.SerializedName as FieldKey

data class CommonVideoFormatDto(@field:FieldKey("url") val url: String)
