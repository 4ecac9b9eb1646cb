/*
 * Holds a deep-link action that Gson decodes from JSON: an action string plus a string-to-string
 * data map. The setters are private, so only reflection writes the fields, and equals, hashCode
 * and toString all use both fields.
 */
package app.dto

import com.google.gson.annotations.SerializedName

class DeepLinkActionDto {
    @SerializedName("action")
    lateinit var action: String
        private set

    @SerializedName("data")
    lateinit var data: Map<String, String>
        private set

    override fun toString(): String {
        return "DeepLinkActionDto(" +
                "action=$action, " +
                "data=$data" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeepLinkActionDto) return false
        if (action != other.action) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the hashes as action*31 + data and wraps on Int overflow; with an action hash
        // of 2 and a data hash of 5, the result is 67.
        var result = action.hashCode()
        result = result * 31 + data.hashCode()
        return result
    }
}
