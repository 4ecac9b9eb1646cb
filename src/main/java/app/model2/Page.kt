/*
 * Describes which list of stories a screen shows. The user, hashtag, feed, home, search and nerId
 * variants each pass a fixed type code to the base class and supply their own Parcelable CREATOR.
 * Each variant writes only its own fields and never the type code, so a reader must already know
 * the subclass and use its creator. Value variants compare and hash by their fields, while
 * HomePage is a field-less singleton.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

/**
 * The type codes in use are 0 for feed, 1 for user, 2 for hashtag, 3 for home, 4 for search and 5
 * for ner, each hardcoded in the subclass constructor call.
 */
sealed class Page(val type: Int) : Parcelable {

    class UserPage(val userId: Long) : Page(1) {
        override fun toString(): String {
            return "UserPage(userId=${userId})"
        }

        companion object {
            @JvmField
            val CREATOR = UserPageCreator()
        }

        override fun describeContents(): Int = 0

        /**
         * Only userId is written; the type code 1 is implied by which creator reads it back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(userId)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserPage) return false

            if (userId != other.userId) return false

            return true
        }

        override fun hashCode(): Int {
            return userId.hashCode()
        }

        class UserPageCreator : Parcelable.Creator<UserPage> {
            override fun createFromParcel(parcel: Parcel): UserPage {
                // Reads the single long written by writeToParcel; this object's share of the
                // parcel holds nothing else.
                val userId: Long = parcel.readLong()
                return UserPage(userId = userId)
            }

            override fun newArray(size: Int): Array<UserPage?> =
                arrayOfNulls(size)
        }
    }

    class HashtagPage(val query: String) : Page(2) {
        override fun toString(): String {
            return "HashtagPage(query=$query)"
        }

        companion object {
            @JvmField
            val CREATOR = HashtagPageCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(query)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HashtagPage) return false

            if (query != other.query) return false

            return true
        }

        override fun hashCode(): Int {
            return query.hashCode()
        }

        class HashtagPageCreator : Parcelable.Creator<HashtagPage> {
            override fun createFromParcel(parcel: Parcel): HashtagPage {
                // The query is asserted non-null, so a null in the parcel throws rather than
                // producing a page.
                val query: String = parcel.readString()!!
                return HashtagPage(query = query)
            }

            override fun newArray(size: Int): Array<HashtagPage?> =
                arrayOfNulls(size)
        }
    }

    class FeedPage(val category: String, val newsCategory: String?) : Page(0) {
        override fun toString(): String {
            return "FeedPage(category=$category, newsCategory=$newsCategory)"
        }

        companion object {
            @JvmField
            val CREATOR = FeedPageCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(category)
            // writeString accepts null and readString returns it, so a missing newsCategory comes
            // back as null.
            parcel.writeString(newsCategory)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FeedPage) return false

            if (category != other.category) return false
            if (newsCategory != other.newsCategory) return false

            return true
        }

        override fun hashCode(): Int {
            var result = category.hashCode()
            // A null newsCategory contributes 0, so FeedPage with category "a" and no newsCategory
            // hashes to 31 times the hash of "a".
            result = 31 * result + (newsCategory?.hashCode() ?: 0)
            return result
        }

        class FeedPageCreator : Parcelable.Creator<FeedPage> {
            override fun createFromParcel(parcel: Parcel): FeedPage {
                val category: String = parcel.readString()!!
                val newsCategory: String? = parcel.readString()
                return FeedPage(category = category, newsCategory = newsCategory)
            }

            override fun newArray(size: Int): Array<FeedPage?> =
                arrayOfNulls(size)
        }
    }

    /**
     * Parcels only the query string, with type code 4 fixed by the constructor call; its CREATOR
     * sits in a companion after the members, which still yields a static field.
     */
    class SearchPage(val query: String) : Page(4) {
        override fun toString(): String {
            return "SearchPage(query=$query)"
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(query)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchPage) return false

            if (query != other.query) return false

            return true
        }

        override fun hashCode(): Int {
            return query.hashCode()
        }

        companion object {
            @JvmField
            val CREATOR = SearchPageCreator()
        }

        class SearchPageCreator : Parcelable.Creator<SearchPage> {
            override fun createFromParcel(parcel: Parcel): SearchPage {
                val query: String = parcel.readString()!!
                return SearchPage(query = query)
            }

            override fun newArray(size: Int): Array<SearchPage?> =
                arrayOfNulls(size)
        }
    }

    class NerPage(val nerId: Long) : Page(5) {
        override fun toString(): String {
            return "NerPage(nerId=${nerId})"
        }

        companion object {
            @JvmField
            val CREATOR = NerPageCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(nerId)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NerPage) return false

            if (nerId != other.nerId) return false

            return true
        }

        /**
         * The hash is nerId's Long hash, matching equals, which compares only nerId.
         */
        override fun hashCode(): Int {
            return nerId.hashCode()
        }

        class NerPageCreator : Parcelable.Creator<NerPage> {
            override fun createFromParcel(parcel: Parcel): NerPage {
                val nerId: Long = parcel.readLong()
                return NerPage(nerId = nerId)
            }

            override fun newArray(size: Int): Array<NerPage?> =
                arrayOfNulls(size)
        }
    }

    /**
     * As an object, HomePage has exactly one instance, and its creator returns that instance, so
     * identity checks against HomePage still hold after unparceling.
     */
    object HomePage : Page(3) {
        @JvmField
        val CREATOR = HomePageCreator()

        override fun describeContents(): Int = 0

        // The singleton has no state; a marker value is written instead.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class HomePageCreator : Parcelable.Creator<HomePage> {
            override fun createFromParcel(parcel: Parcel): HomePage {
                // Consumes the marker int so the parcel position advances past what writeToParcel
                // wrote; the value itself is ignored.
                parcel.readInt()
                return HomePage
            }

            override fun newArray(size: Int): Array<HomePage?> =
                arrayOfNulls(size)
        }
    }

}
