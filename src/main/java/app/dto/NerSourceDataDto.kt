/*
 * Wraps a single lateinit name read from JSON. Equality and the hash depend on name alone, so
 * calling either before Gson sets it throws.
 */
package app.dto

import com.google.gson.annotations.SerializedName

class NerSourceDataDto {
    @SerializedName("name")
    lateinit var name: String
        private set
    override fun toString(): String {
        return "NerSourceDataDto(name=$name)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NerSourceDataDto) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }
}
