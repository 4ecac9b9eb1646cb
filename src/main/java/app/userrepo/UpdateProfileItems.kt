/*
 * Input to UserV4Repository.updateProfile. It holds a local audio path, avatar and cover Uris, and
 * intro and nickname text, and any of these may be null.
 */
package app.userrepo

import android.net.Uri

class UpdateProfileItems(
    val audioPath: String?,
    val avatarUri: Uri?,
    val coverUri: Uri?,
    val intro: String?,
    val nickname: String?
) {
    /**
     * Not a constructor parameter and initialised to null, so every instance holds null here and
     * no two instances differ on it.
     */
    val isPrivate: Boolean? = null

    override fun toString(): String {
        return "UpdateProfileItems(" +
                "audioPath=$audioPath, avatarUri=$avatarUri, coverUri=$coverUri, intro=$intro, " +
                "isPrivate=$isPrivate, nickname=$nickname)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateProfileItems) return false

        if (audioPath != other.audioPath) return false
        if (avatarUri != other.avatarUri) return false
        if (coverUri != other.coverUri) return false
        if (intro != other.intro) return false
        if (isPrivate != other.isPrivate) return false
        if (nickname != other.nickname) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's Any?.hashCode() returns 0 for null, so a null field adds 0, the same as the
        // elvis form used in UpdateProfileDto.
        var result = audioPath.hashCode()
        result = 31 * result + avatarUri.hashCode()
        result = 31 * result + coverUri.hashCode()
        result = 31 * result + intro.hashCode()
        result = 31 * result + isPrivate.hashCode()
        result = 31 * result + nickname.hashCode()
        return result
    }
}
