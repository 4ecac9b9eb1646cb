package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Whether a mention still points at a valid user; value is the state string the server sends.
 */
enum class MentionState(val value: String) {
    @SerializedName("normal")
    Normal("normal"),

    @SerializedName("invalid")
    Invalid("invalid");

    companion object MentionKindCompanion {
        /** Any value other than "normal" counts as Invalid. */
        fun kindOf(value: String?): MentionState = if (value == Normal.value) Normal else Invalid
    }
}
