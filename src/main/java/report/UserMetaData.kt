/*
 * Gson-serialized report metadata with a single "userId" key. Equality and hashing depend only on
 * that id.
 */
package report

import com.google.gson.annotations.SerializedName

class UserMetaData(
    @SerializedName("userId")
    private val userId: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserMetaData) return false

        return userId == other.userId
    }

    override fun hashCode(): Int {
        return userId.hashCode()
    }

    override fun toString(): String {
        return "UserMetaDataDto(userId=$userId)"
    }
}
