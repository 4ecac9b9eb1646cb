package app.dto

import com.google.gson.annotations.SerializedName

/**
 * The state of a social source; only Normal sources are shown.
 */
enum class SourceState {
    @SerializedName("normal")
    Normal
}
