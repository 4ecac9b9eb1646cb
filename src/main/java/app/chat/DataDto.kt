/*
 * Gson-mapped wrapper that nests an AuthorDto under the "author" key.
 */
package app.chat

import com.google.gson.annotations.SerializedName as FieldKey

data class DataDto(@FieldKey("author") val author: AuthorDto)
