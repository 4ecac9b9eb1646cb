/*
 * Holds a social source's SourceState and its SocialSourceDataDto as Gson decodes them;
 * SocialSourceMapperImpl checks state before it reads data.
 */
package app.dto

import com.google.gson.annotations.SerializedName

class SocialSourceDto {
    @SerializedName("state")
    lateinit var state: SourceState
        private set

    @SerializedName("data")
    lateinit var data: SocialSourceDataDto
        private set

    override fun toString(): String {
        return "SocialSourceDto(" +
                "state=$state, " +
                "data=$data" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocialSourceDto) return false
        if (state != other.state) return false
        if (data != other.data) return false
        return true
    }
    /**
     * Combines the hashes as state*31 + data; both fields are lateinit, so hashing an incomplete
     * instance throws.
     */
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = result * 31 + data.hashCode()
        return result
    }
}
