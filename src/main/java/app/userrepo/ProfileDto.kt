/*
 * Gson models for the profile response, nested as user, then data, then lists of audio, avatar and
 * cover entries. Each class overrides toString, equals and hashCode by hand over all of its
 * constructor fields, private ones included. Two parsed profiles are therefore equal only when
 * every value down the tree matches. Private fields are still filled by Gson and still compared,
 * but code outside their class cannot read them.
 */
package app.userrepo

import com.google.gson.annotations.SerializedName

class ProfileDto(
    @field:SerializedName("user")
    val user: UserDto
) {
    
    /**
     * Nested DTOs print through their own toString, so logging a ProfileDto shows the whole tree
     * down to each URL.
     */
    override fun toString(): String {
        return "ProfileDto(user=$user)"
    }
    
    /**
     * Identity short-circuits; otherwise equality comes down to the user tree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileDto) return false
        
        if (user != other.user) return false
        return true
    }
    
    /**
     * The hash is the user's hash, which agrees with equals, since equals compares only user.
     */
    override fun hashCode(): Int {
        return user.hashCode()
    }
    
    /**
     * Pairs the profile data with a state string and a numeric userId; userId is private but still
     * takes part in equals, hashCode and toString.
     */
    class UserDto(
        @field:SerializedName("data")
        val data: DataDto,
        @field:SerializedName("state")
        val state: String,
        @field:SerializedName("userId")
        private val userId: Int
    ) {
        
        override fun toString(): String {
            return "UserDto(" +
                    "data=$data, state=$state, userId=$userId)"
        }
        
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserDto) return false
            
            if (data != other.data) return false
            if (state != other.state) return false
            if (userId != other.userId) return false
            return true
        }
        
        /**
         * Combines fields with a multiplier of 31, and an Int hashes to its own value: a data hash
         * of 1, a state hash of 2 and userId 7 give 31*(31*1+2)+7 = 1030.
         */
        override fun hashCode(): Int {
            var result = data.hashCode()
            result = 31 * result + state.hashCode()
            result = 31 * result + userId.hashCode()
            return result
        }
        
        /**
         * Profile details for one user. The audio, avatar and cover entries arrive as JSON arrays:
         * avatar and cover entries pair a URL with a width, and audio entries carry only a URL.
         * The counts and createAt are Int, so Gson fails parsing on a JSON number outside the
         * 32-bit range.
         */
        class DataDto(
            @field:SerializedName("audio")
            val audio: List<AudioDto>,
            @field:SerializedName("audioText")
            private val audioText: String,
            @field:SerializedName("avatar")
            val avatar: List<AvatarDto>,
            @field:SerializedName("badge")
            private val badge: String,
            @field:SerializedName("cover")
            val cover: List<CoverDto>,
            @field:SerializedName("createAt")
            private val createAt: Int,
            @field:SerializedName("followerCount")
            private val followerCount: Int,
            @field:SerializedName("hasRadio")
            private val hasRadio: Boolean,
            @field:SerializedName("hostCount")
            private val hostCount: Int,
            @field:SerializedName("intro")
            val intro: String,
            @field:SerializedName("isPrivate")
            private val isPrivate: Boolean,
            @field:SerializedName("nickname")
            val nickname: String,
            @field:SerializedName("shareLink")
            val shareLink: String,
            @field:SerializedName("qrCode")
            val qrCode: String,
            @field:SerializedName("username")
            val username: String
        ) {
            
            /**
             * A single audio entry; two entries are equal exactly when their URL strings match.
             */
            class AudioDto(
                @field:SerializedName("url")
                val url: String
            ) {
                
                override fun toString(): String {
                    return "AudioDto(url=$url)"
                }
                
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is AudioDto) return false
                    
                    if (url != other.url) return false
                    return true
                }
                
                override fun hashCode(): Int {
                    return url.hashCode()
                }
            }
            
            /**
             * Equality needs both url and width to match, so the same URL at width 100 and at
             * width 200 counts as two different entries.
             */
            class AvatarDto(
                @field:SerializedName("url")
                val url: String,
                @field:SerializedName("width")
                val width: Int
            ) {
                
                override fun toString(): String {
                    return "AvatarDto(" +
                            "url=$url, width=$width)"
                }
                
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is AvatarDto) return false
                    
                    if (url != other.url) return false
                    if (width != other.width) return false
                    return true
                }
                
                override fun hashCode(): Int {
                    var result = url.hashCode()
                    // For example, a url hash of 5 and a width of 100 give 31*5+100 = 255.
                    result = 31 * result + width.hashCode()
                    return result
                }
            }
            
            /**
             * Has the same shape and rules as AvatarDto, yet an AvatarDto and a CoverDto with
             * equal url and width are never equal, because each equals checks for its own type.
             */
            class CoverDto(
                @field:SerializedName("url")
                val url: String,
                @field:SerializedName("width")
                val width: Int
            ) {
                
                override fun toString(): String {
                    return "CoverDto(" +
                            "url=$url, width=$width)"
                }
                
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is CoverDto) return false
                    
                    if (url != other.url) return false
                    if (width != other.width) return false
                    return true
                }
                
                override fun hashCode(): Int {
                    var result = url.hashCode()
                    result = 31 * result + width.hashCode()
                    return result
                }
            }
            
            /**
             * Lists all fifteen fields in declaration order, the private ones included.
             */
            override fun toString(): String {
                return "DataDto(" +
                        "audio=$audio, audioText=$audioText, avatar=$avatar, badge=$badge, " +
                        "cover=$cover, createAt=$createAt, followerCount=$followerCount, " +
                        "hasRadio=$hasRadio, hostCount=$hostCount, intro=$intro, " +
                        "isPrivate=$isPrivate, nickname=$nickname, " +
                        "shareLink=$shareLink, qrCode=$qrCode, username=$username)"
            }
            
            /**
             * Checks fields in declaration order and returns at the first mismatch; the list
             * fields compare element by element and in order through the nested equals.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is DataDto) return false
                
                if (audio != other.audio) return false
                if (audioText != other.audioText) return false
                if (avatar != other.avatar) return false
                if (badge != other.badge) return false
                if (cover != other.cover) return false
                if (createAt != other.createAt) return false
                if (followerCount != other.followerCount) return false
                if (hasRadio != other.hasRadio) return false
                if (hostCount != other.hostCount) return false
                if (intro != other.intro) return false
                if (isPrivate != other.isPrivate) return false
                if (nickname != other.nickname) return false
                if (shareLink != other.shareLink) return false
                if (qrCode != other.qrCode) return false
                if (username != other.username) return false
                return true
            }
            
            /**
             * Folds each field into result with a multiplier of 31, in the order equals checks
             * them, so equal objects always hash alike.
             */
            override fun hashCode(): Int {
                var result = audio.hashCode()
                result = 31 * result + audioText.hashCode()
                result = 31 * result + avatar.hashCode()
                result = 31 * result + badge.hashCode()
                result = 31 * result + cover.hashCode()
                result = 31 * result + createAt.hashCode()
                result = 31 * result + followerCount.hashCode()
                // Booleans add 1 for true and 0 for false instead of calling hashCode, which still
                // stays consistent with equals.
                result = 31 * result + (if (hasRadio) 1 else 0)
                result = 31 * result + hostCount.hashCode()
                result = 31 * result + intro.hashCode()
                result = 31 * result + (if (isPrivate) 1 else 0)
                result = 31 * result + nickname.hashCode()
                result = 31 * result + shareLink.hashCode()
                result = 31 * result + qrCode.hashCode()
                result = 31 * result + username.hashCode()
                return result
            }
        }
    }
}
