/*
 * Pairs two Uris with two anchor strings and moves them through parcels. Each Uri is written as a
 * nested Parcelable and read back using Uri's class loader, and the two strings follow in the same
 * order.
 */
package app.model2

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class ResourceModel(
        val uri : Uri,
        val videoUri : Uri,
        val anchor : String,
        val videoAnchor : String
) : Parcelable{


    class ResourceModelCreator : Parcelable.Creator<ResourceModel>{
        override fun createFromParcel(parcel: Parcel): ResourceModel {
            return ResourceModel(
                    parcel.readParcelable(Uri::class.java.classLoader)!!,
                    parcel.readParcelable(Uri::class.java.classLoader)!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ResourceModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The given flags are passed on to the nested Uri writes unchanged.
        parcel.writeParcelable(uri, flags)
        parcel.writeParcelable(videoUri, flags)
        parcel.writeString(anchor)
        parcel.writeString(videoAnchor)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: ResourceModelCreator = ResourceModelCreator()
    }

}
