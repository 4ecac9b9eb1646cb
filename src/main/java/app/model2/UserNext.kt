package app.model2

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable paging record for one user: a cursor, an end flag and an optional list of story ids.
 * The parcel holds userId, then cursor, then isEnd as 1 or 0, then a presence flag for storyIds,
 * then the list size and each id. UserNextCreator reads them in that same order.
 */
data class UserNext(val userId: Long, val cursor: String, val isEnd: Boolean, val storyIds: List<Long>?) : Parcelable {

    /**
     * Starts storyIds as an empty list, not null, so it parcels as presence flag 1 and size 0.
     */
    constructor(userId: Long, cursor: String, isEnd: Boolean) : this(userId, cursor, isEnd, ArrayList())

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(userId)
        out.writeString(cursor)
        out.writeInt(if (isEnd) 1 else 0)
        // The presence int keeps null and empty apart: null writes only 0, while listOf(5L, 9L)
        // writes 1, 2, 5, 9.
        if (storyIds == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(storyIds.size)
            storyIds.forEach { storyId ->
                out.writeLong(storyId)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserNext> = UserNextCreator()
    }

    private class UserNextCreator : Parcelable.Creator<UserNext> {

        override fun createFromParcel(parcel: Parcel): UserNext {
            val userId = parcel.readLong()
            val cursor = parcel.readString()!!
            val isEnd = parcel.readInt() != 0
            // When the flag is 0 no size is read, which matches the write side, where a null list
            // writes nothing after its flag.
            val hasStoryIds = parcel.readInt() != 0
            val storyIds = if (hasStoryIds) {
                val storyIdsSize = parcel.readInt()
                var storyIds2 = ArrayList<Long>(storyIdsSize)
                repeat(storyIdsSize) {
                    storyIds2.add(parcel.readLong())
                }
                storyIds2
            } else {
                null
            }
            return UserNext(userId, cursor, isEnd, storyIds)
        }

        override fun newArray(size: Int): Array<UserNext?> {
            return arrayOfNulls(size)
        }
    }
}
