/*
 * Holds a hashtag's title, search query and link for sharing, packed into a parcel as three
 * strings.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

data class ShareHashtag(
        val title : String,
        val query : String,
        val link : String
) : Parcelable{

    class ShareHashtagCreator : Parcelable.Creator<ShareHashtag> {
        override fun createFromParcel(parcel: Parcel): ShareHashtag {
            // All three strings are required, so reading a null throws a NullPointerException from
            // !!.
            return ShareHashtag(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ShareHashtag?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing in the order title, query, link matches the order createFromParcel reads them
        // back.
        out.writeString(title)
        out.writeString(query)
        out.writeString(link)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareHashtag> = ShareHashtagCreator()
    }
}
