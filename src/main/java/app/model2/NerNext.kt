/*
 * Carries the continuation state for results tied to a numeric nerId: a cursor, an end flag and an
 * optional list of story ids. The parcel layout is nerId, cursor, the end flag as 1 or 0, then a
 * presence int followed, when present, by the size and each id as a long. createFromParcel reads
 * the same sequence, so any added field must go into both methods at the same position.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.util.io.HashHelper

class NerNext constructor(
    val nerId: Long,
    val cursor: String,
    val isEnd: Boolean,
    val storyIds: List<Long>?
) : Parcelable {

    override fun toString(): String {
        return "NerNext(nerId=$nerId, cursor=$cursor, isEnd=$isEnd, storyIds=$storyIds)"
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(nerId)
        parcel.writeString(cursor)
        parcel.writeInt(if (isEnd) 1 else 0)
        if (storyIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(storyIds.size)
            for (l in storyIds)
                parcel.writeLong(l)
        }
    }

    class Creator : Parcelable.Creator<NerNext> {
        override fun createFromParcel(parcel: Parcel): NerNext {
            val nerId: Long = parcel.readLong()
            // The cursor is asserted non-null, so a null string in the parcel raises an exception.
            val cursor: String = parcel.readString()!!
            val isEnd1: Int = parcel.readInt()
            val isEnd = isEnd1 != 0
            // A zero flag yields null without reading further; otherwise the next int sizes the
            // list, so the list [3] is read from 1, 1, 3.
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
                return NerNext(
                    nerId = nerId,
                    cursor = cursor,
                    isEnd = isEnd,
                    storyIds = storyIds
                )
        }

        override fun newArray(size: Int): Array<NerNext?> =
            arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NerNext) return false

        if (nerId != other.nerId) return false
        if (cursor != other.cursor) return false
        if (isEnd != other.isEnd) return false
        if (storyIds != other.storyIds) return false

        return true
    }

    override fun hashCode(): Int {
        var result = nerId.hashCode() * 31
        result = HashHelper.combine(cursor, result, 31)
        val isEndHash = (if (isEnd) 1 else 0)
        // Adding the 1 or 0 before the multiply means true shifts this step's result by 31
        // relative to false.
        result = 31 * (result + isEndHash)
        result += (storyIds?.hashCode() ?: 0)
        return result
    }

}
