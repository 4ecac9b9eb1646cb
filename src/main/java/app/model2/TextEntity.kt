/*
 * Models the pieces of a parsed text as a closed set of Parcelable variants: plain text, user
 * mentions, links and hashtags. Each variant writes its fields in a fixed order in writeToParcel,
 * and its nested Creator, exposed as the static CREATOR that Android's Parcel looks up, reads them
 * back in that same order. Required strings are read through requireNotNull, so a missing value
 * throws IllegalArgumentException instead of producing a null field. LinkEntity also turns its
 * action string into a LinkAction through toAction.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.content.Hashtag
import app.content.LinkAction
import app.content.Story
import app.content.User

sealed class TextEntity : Parcelable {

    class PlainEntity(val text: String) : TextEntity() {

        companion object {

            @JvmField
            val CREATOR = PlainCreator()
        }

        class PlainCreator: Parcelable.Creator<PlainEntity> {

            override fun createFromParcel(source: Parcel) = PlainEntity(requireNotNull(source.readString()))

            override fun newArray(size: Int) = arrayOfNulls<PlainEntity>(size)

        }

        override fun toString() = "Plain(text=$text)"

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PlainEntity) return false

            if (text != other.text) return false

            return true
        }

        override fun hashCode(): Int {
            var result = text.hashCode()
            return result
        }

        /**
         * Writes only text; PlainCreator reads it back and rejects a null string.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(text)
        }
    }

    /**
     * Mention variant identifying a user by id, with a display nickname and a MentionState.
     */
    class MentionEntity(val userId: Long,
                        val nickname: String,
                        val state: MentionState) : TextEntity() {
        override fun toString(): String {
            return "Mention(userId=$userId, nickname=$nickname, state=$state)"
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField
            val CREATOR = MentionCreator()
        }

        class MentionCreator : Parcelable.Creator<MentionEntity> {
            override fun createFromParcel(parcel: Parcel): MentionEntity {
                // Reads userId, nickname and the state name in the order writeToParcel wrote them;
                // MentionState.valueOf turns the name back into a state, so both sides must use
                // the same name.
                return MentionEntity(parcel.readLong(), requireNotNull(parcel.readString()), MentionState.valueOf(requireNotNull(parcel.readString())))
            }

            override fun newArray(size: Int): Array<MentionEntity?> {
                return arrayOfNulls(size)
            }

        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MentionEntity) return false
            if (userId != other.userId) return false
            if (nickname != other.nickname) return false
            if (state != other.state) return false

            return true
        }

        override fun hashCode(): Int {
            return (userId.hashCode() * 31 + nickname.hashCode()) * 31 + state.hashCode()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(userId)
            out.writeString(nickname)
            // Stores the state by its name rather than by position, to match valueOf in
            // MentionCreator.
            out.writeString(state.name)
        }
    }

    /**
     * Link variant whose optional fields are parceled with explicit null markers; toAction maps
     * action plus the matching id or tag to a target.
     */
    class LinkEntity(val url: String,
                     val action: String?,
                     val storyId: Long?,
                     val userId: Long?,
                     val hashtag : String?,
                     val isMine: Boolean?) : TextEntity() {

        companion object {

            @JvmField
            val CREATOR = LinkCreator()
        }

        class LinkCreator : Parcelable.Creator<LinkEntity> {

            override fun createFromParcel(parcel: Parcel): LinkEntity {

                // Kotlin evaluates arguments left to right, so each presence int is read just
                // before its value; for example, markers 0, then 1 and 5, give storyId null and
                // userId 5.
                return LinkEntity(requireNotNull(parcel.readString()),
                        parcel.readString(), if (parcel.readInt() == 0) null else parcel.readLong(), if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<LinkEntity?> {
                return arrayOfNulls(size)
            }

        }

        /**
         * Checks user, then story, then hashtag, and each action needs its own field non-null; so
         * goto_story with storyId null returns null, as does any other action string.
         */
        fun toAction() : LinkAction? {

            if (action == "goto_user" && userId != null) {

                return User(userId)
            }

            if (action == "goto_story" && storyId != null) {

                return Story(storyId)
            }

            if (action == "goto_hashtag" && hashtag != null) {

                return Hashtag(hashtag)
            }

            return null
        }

        override fun toString(): String {

            return "Link(url=$url, action=$action, storyId=$storyId, userId=$userId, hashtag=$hashtag, isMiin=$isMine)"
        }

        override fun describeContents(): Int {

            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LinkEntity) return false
            if (url != other.url) return false
            if (action != other.action) return false
            if (storyId != other.storyId) return false
            if (userId != other.userId) return false
            if (hashtag != other.hashtag) return false
            if (isMine != other.isMine) return false

            return true
        }

        override fun hashCode(): Int {

            // Folds all six fields with multiplier 31, using 0 for each null, in step with equals.
            return ((((url.hashCode() * 31 + (action?.hashCode() ?: 0)) * 31 + (storyId?.hashCode() ?: 0)) * 31 + (userId?.hashCode() ?: 0)) * 31 + (hashtag?.hashCode() ?: 0)) * 31 + (isMine?.hashCode() ?: 0)
        }

        /**
         * This order fixes the read order in LinkCreator: url, action, storyId, userId, hashtag,
         * isMine.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {

            out.writeString(url)
            // writeString accepts null, so action and hashtag need no presence marker.
            out.writeString(action)

            // A 0 marks null; a 1 is followed by the long itself, since writeLong has no null
            // form.
            if (storyId == null) {

                out.writeInt(0)
            }else {

                out.writeInt(1)
                out.writeLong(storyId)
            }

            if (userId == null) {

                out.writeInt(0)
            }else {

                out.writeInt(1)
                out.writeLong(userId)
            }

            out.writeString(hashtag)

            if (isMine == null) {

                out.writeInt(0)
            }else {

                out.writeInt(1)
                // isMine uses two ints, presence and then 1 for true or 0 for false, so null,
                // false and true stay distinct.
                out.writeInt(if (isMine) 1 else 0)
            }
        }
    }


    class HashtagEntity(val query: String) : TextEntity() {

        companion object {

            @JvmField
            val CREATOR = HashtagCreator()
        }

        override fun toString() = "Hashtag(query=$query)"

        override fun describeContents() = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HashtagEntity) return false

            if (query != other.query) return false

            return true
        }

        override fun hashCode() = query.hashCode()


        /**
         * Writes a single string, read back by HashtagCreator through requireNotNull.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {

            out.writeString(query)
        }

        class HashtagCreator : Parcelable.Creator<HashtagEntity> {

            override fun createFromParcel(parcel: Parcel): HashtagEntity {

               return HashtagEntity(requireNotNull(parcel.readString()))
            }

            override fun newArray(size: Int): Array<HashtagEntity?> {

                return arrayOfNulls(size)
            }

        }
    }

}
