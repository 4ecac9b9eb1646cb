/*
 * Mutable profile fields where image and audio hold URL strings, and only userName is non-null.
 */
package profile

data class UserProfileModel(
    @JvmField
    var displayName: String?,
    @JvmField
    var cover: String?,
    @JvmField
    var avatar: String?,
    @JvmField
    var userName: String,
    @JvmField
    var introduction: String?,
    @JvmField
    var audio: String?
)
