/*
 * Carries one fact source as Gson fills it from JSON. Every property is nullable and starts as
 * null, so absent keys stay null and no read throws. Setters are private, which leaves reflection
 * as the only writer, and equals and hashCode cover the same six fields.
 */
package app.dto

import app.model2.CommonPictureFormatDto
import com.google.gson.annotations.SerializedName

class FactSourceDataDto {
    @SerializedName("createAt")
    var createAt: Long? = null
        private set
    @SerializedName("title")
    var title: String? = null
        private set
    @SerializedName("url")
    var url: String? = null
        private set
    @SerializedName("sourceName")
    var sourceName: String? = null
        private set
    @SerializedName("sourceLogo")
    var sourceLogo: List<CommonPictureFormatDto>? = null
        private set
    @SerializedName("factuality")
    var factuality: Factuality? = null
        private set

    override fun toString(): String {
        return "FactSourceDataDto(" +
                "createAt=$createAt, " +
                "title=$title, " +
                "url=$url, " +
                "sourceName=$sourceName, " +
                "sourceLogo=$sourceLogo, " +
                "factuality=$factuality" +
                ")"
    }

    /**
     * Kotlin != is null-safe for each field and compares lists element by element, so two logo
     * lists with the same entries count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FactSourceDataDto) return false
        if (createAt != other.createAt) return false
        if (title != other.title) return false
        if (url != other.url) return false
        if (sourceName != other.sourceName) return false
        if (sourceLogo != other.sourceLogo) return false
        if (factuality != other.factuality) return false
        return true
    }

    override fun hashCode(): Int {
        // Each null property adds 0 before the next *31 step, so an instance with every field null
        // hashes to 0.
        var result = createAt?.hashCode() ?: 0
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + (url?.hashCode() ?: 0)
        result = result * 31 + (sourceName?.hashCode() ?: 0)
        result = result * 31 + (sourceLogo?.hashCode() ?: 0)
        result = result * 31 + (factuality?.hashCode() ?: 0)
        return result
    }
}
