/*
 * Wraps a user id, a UserState and a UserDataDto decoded from JSON; UserMapperImpl checks state
 * before it uses data.
 */
package app.dto

import com.google.gson.annotations.SerializedName

class UserDto {
    /**
     * Starts at 0, so a response without userId yields 0 rather than an error.
     */
    @SerializedName("userId")
    var userId: Long = 0
        private set

    @SerializedName("state")
    lateinit var state: UserState
        private set

    @SerializedName("data")
    lateinit var data: UserDataDto
        private set


    override fun toString(): String {
        return "UserDto(" +
                "userId=$userId, " +
                "state=$state, " +
                "data=$data" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserDto) return false
        if (userId != other.userId) return false
        if (state != other.state) return false
        if (data != other.data) return false
        return true
    }
   /**
    * All three fields feed the hash; state and data are lateinit, so an incomplete instance throws
    * here.
    */
   override fun hashCode(): Int {
        var result = userId.hashCode()
        result = result * 31 + state.hashCode()
        result = result * 31 + data.hashCode()
        return result
    }
}
