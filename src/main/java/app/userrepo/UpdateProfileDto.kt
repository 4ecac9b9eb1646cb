/*
 * Request body for the profile PATCH call, which Gson builds from the private fields. Every field
 * except fieldMask is nullable, while fieldMask is always present as a list of strings. Under
 * Gson's default settings, null properties are left out of the JSON, so only the values that were
 * set are sent.
 */
package app.userrepo

import com.google.gson.annotations.SerializedName

class UpdateProfileDto(
    @field:SerializedName("audioKey")
    private val audioKey: String?,
    @field:SerializedName("avatarKey")
    private val avatarKey: String?,
    @field:SerializedName("coverKey")
    private val coverKey: String?,
    @field:SerializedName("fieldMask")
    private val fieldMask: List<String>,
    @field:SerializedName("intro")
    private val intro: String?,
    @field:SerializedName("isPrivate")
    private val isPrivate: Boolean?,
    @field:SerializedName("nickname")
    private val nickname: String?
) {

    /**
     * A null field adds 0 before the next multiply, so a DTO with only fieldMask set hashes to
     * fieldMask.hashCode() * 29791 (31 cubed), with Int overflow wrapping around.
     */
    override fun hashCode(): Int {
        var result = audioKey?.hashCode() ?: 0
        result = 31 * result + (avatarKey?.hashCode() ?: 0)
        result = 31 * result + (coverKey?.hashCode() ?: 0)
        result = 31 * result + fieldMask.hashCode()
        result = 31 * result + (intro?.hashCode() ?: 0)
        result = 31 * result + (isPrivate?.hashCode() ?: 0)
        result = 31 * result + (nickname?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UpdateProfileDto(" +
                "audioKey=$audioKey, avatarKey=$avatarKey, coverKey=$coverKey, fieldMask=$fieldMask, " +
                "intro=$intro, isPrivate=$isPrivate, nickname=$nickname)"
    }

    /**
     * Nullable fields compare with ==, so two nulls match and a null never equals a value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateProfileDto) return false

        if (audioKey != other.audioKey) return false
        if (avatarKey != other.avatarKey) return false
        if (coverKey != other.coverKey) return false
        if (fieldMask != other.fieldMask) return false
        if (intro != other.intro) return false
        if (isPrivate != other.isPrivate) return false
        if (nickname != other.nickname) return false
        return true
    }
}
