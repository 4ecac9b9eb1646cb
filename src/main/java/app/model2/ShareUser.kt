/*
 * Carries a user's id, nickname and link for sharing, passed across Android components as a
 * Parcelable.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

data class ShareUser(
    val id : Long,
    val nickname : String,
    val link : String
) : Parcelable{

    class ShareUserCreator : Parcelable.Creator<ShareUser> {
        override fun createFromParcel(parcel: Parcel): ShareUser {
            return ShareUser(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ShareUser?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // Returning 0 reports that the parcel holds no special objects such as file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(nickname)
        out.writeString(link)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareUser> = ShareUserCreator()
    }

}
