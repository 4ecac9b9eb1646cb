/*
 * Carries the data needed to share a comment (a title, the comment and story ids, and an optional
 * link) between components as a Parcelable.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

data class ShareComment(
        val title : String,
        val id : Long,
        val storyId : Long,
        val link : String?
) : Parcelable{

    class ShareCommentCreator : Parcelable.Creator<ShareComment> {
        override fun createFromParcel(parcel: Parcel): ShareComment {
            // link is read without !!, so a null written by writeString comes back as null.
            return ShareComment(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShareComment?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // The two Long ids must keep this order, because the reader takes them by position and
        // cannot tell them apart.
        out.writeLong(id)
        out.writeLong(storyId)
        out.writeString(link)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareComment> = ShareCommentCreator()
    }
}
