/*
 * Explore paging state made up of a cursor, an end flag and optional story ids, carried between
 * Android components as a Parcelable. Parcels hold no field names, so createFromParcel must read
 * values in exactly the order writeToParcel writes them.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

data class ExploreNext(
    val cursor: String,
    val isEnd: Boolean,
    val storyIds: List<Long>?
) : Parcelable{



    class ExploreNextCreator : Parcelable.Creator<ExploreNext> {
        override fun createFromParcel(parcel: Parcel): ExploreNext {
            // The cursor is asserted non-null, and the ids branch reads the presence flag before
            // it reads any count.
            return ExploreNext(
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null
                else List(parcel.readInt()) { parcel.readLong() }
            )
        }

        override fun newArray(size: Int): Array<ExploreNext?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cursor)
        out.writeInt(if (isEnd) 1 else 0)
        // A 0/1 marker comes before the list so that null and an empty list stay distinct; for
        // example, ids [5, 9] are written as 1, 2, 5, 9.
        if (storyIds ==  null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(storyIds.size)
            for (id in storyIds) out.writeLong(id)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExploreNext> = ExploreNextCreator()
    }


}
