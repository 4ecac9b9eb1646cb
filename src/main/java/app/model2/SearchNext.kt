/*
 * Search paging state: a query, a cursor, an end flag and optional story ids. It is flattened into
 * a parcel and rebuilt by SearchNextCreator in the same order, with the two strings coming first.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

data class SearchNext(
    val query: String,
    val cursor: String,
    val isEnd: Boolean,
    val storyIds: List<Long>?) : Parcelable{

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(query)
        out.writeString(cursor)
        out.writeInt(if (isEnd) 1 else 0)
        // The presence flag keeps null apart from empty: null writes 0, while an empty list writes
        // 1 and then 0.
        if (storyIds ==  null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(storyIds.size)
            for (id in storyIds) out.writeLong(id)
        }
    }


    class SearchNextCreator : Parcelable.Creator<SearchNext> {
        override fun createFromParcel(parcel: Parcel): SearchNext {
            return SearchNext(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null
                else List(parcel.readInt()) { parcel.readLong() }
            )
        }


        override fun newArray(size: Int): Array<SearchNext?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchNext> = SearchNextCreator()
    }
}
