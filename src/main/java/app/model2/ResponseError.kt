/*
 * Gson-filled error body with optional reasons and a message, each left null when the JSON omits
 * it.
 */
package app.model2

import com.google.gson.annotations.SerializedName as FieldKey

class ResponseError {
    @field:FieldKey("reasons")
    val reasons : List<String>? = null

    @field:FieldKey("message")
    private val message : String? = null

    override fun toString(): String = "ResponseError(reasons=$reasons, message=$message)"

    /**
     * Equality compares both fields, including the private message.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseError) return false
        if (reasons != other.reasons) return false
        if (message != other.message) return false
        return true
    }

    /**
     * Null parts count as 0, so reasons [a] with no message hash to [a].hashCode() * 31.
     */
    override fun hashCode(): Int = (reasons?.hashCode() ?: 0) * 31 + (message?.hashCode() ?: 0)
}
