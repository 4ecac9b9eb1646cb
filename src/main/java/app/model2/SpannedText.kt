package app.model2

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString

/**
 * A SpannableString that can pass through a Parcel by writing only its text. The creator calls the
 * secondary constructor, which reads that single string back.
 */
class SpannedText(text: CharSequence?) : SpannableString(text), Parcelable {

    override fun describeContents(): Int = 0

    // Only the plain text is parcelled; spans are not kept.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(toString())
    }

    companion object {

        @JvmField
        val CREATOR = SpannedTextCreator()
    }

    class SpannedTextCreator : Parcelable.Creator<SpannedText> {

        override fun createFromParcel(parcel: Parcel): SpannedText {
            return SpannedText(parcel)
        }

        override fun newArray(size: Int): Array<SpannedText?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads exactly the one string that writeToParcel wrote, so both sides keep the same layout.
     */
    constructor(parcel: Parcel) : this(parcel.readString())
}
