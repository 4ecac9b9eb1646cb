/*
 * Holds one page of hashtag results for a query: the cursor to continue from, whether the end was
 * reached, and the story ids, which may be null. It is Parcelable, so writeToParcel and
 * Creator.createFromParcel must handle the same fields in the same order. It defines value
 * equality and a hash over all four fields.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.util.io.HashHelper

class HashtagNext constructor(
    val query: String,
    val cursor: String,
    val isEnd: Boolean,
    val storyIds: List<Long>?
) : Parcelable {

    override fun toString(): String {
        return "HashtagNext(query=$query, cursor=$cursor, isEnd=$isEnd, storyIds=$storyIds)"
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(query)
        parcel.writeString(cursor)
        // Booleans are stored as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (isEnd) 1 else 0)
        // A presence flag comes first, so null and empty lists stay distinct after a round trip:
        // null writes just 0, [5, 9] writes 1, 2, 5, 9, and an empty list writes 1, 0.
        if (storyIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(storyIds.size)
            for (l in storyIds)
                parcel.writeLong(l)
        }
    }

    class Creator : Parcelable.Creator<HashtagNext> {
        override fun createFromParcel(parcel: Parcel): HashtagNext {
            // Both strings are asserted non-null, so a parcel holding null here throws instead of
            // building the object.
            val query: String = parcel.readString()!!
            val cursor: String = parcel.readString()!!
            val isEnd1: Int = parcel.readInt()
            val isEnd = isEnd1 != 0
            val storyIds = if (parcel.readInt() == 0) {
                null
            } else {
            val storyIdsSize = parcel.readInt()
            val storyIds2 = ArrayList<Long>(storyIdsSize)
                for (i in 0 until storyIdsSize) {
                val l: Long = parcel.readLong()
                storyIds2.add(l)
                }
                storyIds2
            }
                return HashtagNext(
                    query = query,
                    cursor = cursor,
                    isEnd = isEnd,
                    storyIds = storyIds
                )
        }

        override fun newArray(size: Int): Array<HashtagNext?> =
            arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HashtagNext) return false

        if (query != other.query) return false
        if (cursor != other.cursor) return false
        if (isEnd != other.isEnd) return false
        if (storyIds != other.storyIds) return false

        return true
    }

    override fun hashCode(): Int {
        var result = query.hashCode() * 31
        result = HashHelper.combine(cursor, result, 31)
        val isEndHash = (if (isEnd) 1 else 0)
        // The end flag is added before multiplying by 31, so true raises the result by 31 compared
        // with false.
        result = 31 * (result + isEndHash)
        result += (storyIds?.hashCode() ?: 0)
        return result
    }

}
