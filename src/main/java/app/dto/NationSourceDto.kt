/*
 * Models a nation source from JSON: region and state strings plus a nested NationSourceDataDto,
 * all lateinit and written only by Gson through private setters.
 */
package app.dto

import com.google.gson.annotations.SerializedName

class NationSourceDto {
    @SerializedName("region")
    lateinit var region: String
        private set

    @SerializedName("state")
    lateinit var state: String
        private set

    @SerializedName("data")
    lateinit var data: NationSourceDataDto
        private set

    /**
     * Reads all three lateinit fields, so hashing an instance whose JSON lacked any of them throws
     * UninitializedPropertyAccessException; equals and toString behave the same way.
     */
    override fun hashCode(): Int {
        var result = region.hashCode()
        result = result * 31 + state.hashCode()
        result = result * 31 + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "NationSourceDto(" +
                "region=$region, " +
                "state=$state, " +
                "data=$data" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NationSourceDto) return false
        if (region != other.region) return false
        if (state != other.state) return false
        if (data != other.data) return false
        return true
    }
}
