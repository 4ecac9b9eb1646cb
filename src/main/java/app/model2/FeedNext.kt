/*
 * Feed paging state, made of a category type, an optional news category, a cursor, an end flag and
 * optional story ids. It is flattened into a parcel with enum names stored as strings and presence
 * markers in front of each nullable field. FeedNextCreator rebuilds it by reading in the same
 * order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

data class FeedNext(
        val categoryType: CategoryType,
        val newsCategory: NewsCategory?,
        val cursor: String,
        val isEnd: Boolean,
        val storyIds: List<Long>?
) : Parcelable{


    class FeedNextCreator : Parcelable.Creator<FeedNext>{
        override fun createFromParcel(parcel: Parcel): FeedNext {
            return FeedNext(
                    CategoryType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null
                    else NewsCategory.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null
                    else List(parcel.readInt()) { parcel.readLong() }
            )
        }

        override fun newArray(size: Int): Array<FeedNext?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(categoryType.name)
        // A lone 0 means null, while 1 is followed by the enum's name.
        if (newsCategory ==  null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(newsCategory.name)
        }
        out.writeString(cursor)
        out.writeInt(if (isEnd) 1 else 0)
        // Ids [3] are written as 1, 1, 3, and a null list as a single 0.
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
        val CREATOR: Parcelable.Creator<FeedNext> = FeedNextCreator()
    }
}
