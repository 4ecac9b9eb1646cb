package app.dto

import com.google.gson.annotations.SerializedName

/**
 * The state of a news source; only Normal sources are shown.
 */
enum class NewsSourceState {
    @SerializedName("normal")
    Normal
}
