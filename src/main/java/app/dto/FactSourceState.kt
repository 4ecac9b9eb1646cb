package app.dto

import com.google.gson.annotations.SerializedName

/**
 * The state of a fact source; only Normal sources are shown.
 */
enum class FactSourceState {
    @SerializedName("normal")
    Normal
}
