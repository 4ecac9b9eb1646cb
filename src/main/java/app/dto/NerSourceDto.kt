/*
 * Pairs a numeric nerId with a state string and a nested NerSourceDataDto, all set only through
 * Gson reflection behind private setters.
 */
package app.dto

import com.google.gson.annotations.SerializedName

class NerSourceDto {
    /**
     * Starts at 0, unlike the lateinit fields, so a missing nerId key leaves 0 instead of an unset
     * field.
     */
    @SerializedName("nerId")
    var nerId: Long = 0
        private set
    @SerializedName("state")
    lateinit var state: String
        private set
    @SerializedName("data")
    lateinit var data: NerSourceDataDto
        private set
    override fun hashCode(): Int {
        // Long.hashCode folds the high and low 32 bits together before the usual *31 combination
        // with state and data.
        var result = nerId.hashCode()
        result = result * 31 + state.hashCode()
        result = result * 31 + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "NerSourceDto(" +
                "nerId=$nerId, " +
                "state=$state, " +
                "data=$data" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NerSourceDto) return false
        if (nerId != other.nerId) return false
        if (state != other.state) return false
        if (data != other.data) return false
        return true
    }
}
