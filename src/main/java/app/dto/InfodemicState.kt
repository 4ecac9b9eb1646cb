package app.dto

import com.google.gson.annotations.SerializedName

/**
 * The state of an infodemic source; only Normal sources are shown.
 */
enum class InfodemicState {
    @SerializedName("normal")
    Normal
}
