package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Text span description that Gson fills from the JSON keys type, text, userId and query, and that
 * also moves through a Parcel. writeToParcel writes the four fields in that order, and
 * TextSpanDtoCreator reads them back in the same order.
 */
data class TextSpanDto(@field:FieldKey("type") val type: SpanType,
                       @field:FieldKey("text") val text: String?,
                       @field:FieldKey("userId") val userId: Long?,
                       @field:FieldKey("query") val query: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The type is stored by enum name; the creator rebuilds it with SpanType.valueOf, which
        // throws for an unknown name.
        parcel.writeString(type.name)
        parcel.writeString(text)
        // writeValue writes a type tag before the value, so a null userId survives the round trip;
        // readValue then returns either null or a boxed Long.
        parcel.writeValue(userId)
        parcel.writeString(query)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = TextSpanDtoCreator()
    }

    class TextSpanDtoCreator : Parcelable.Creator<TextSpanDto> {

        override fun createFromParcel(parcel: Parcel): TextSpanDto {
            val type = SpanType.valueOf(parcel.readString()!!)
            val text = parcel.readString()
            val userId = parcel.readValue(Long::class.java.classLoader) as Long?
            val query = parcel.readString()
            return TextSpanDto(type, text, userId, query)
        }

        override fun newArray(size: Int): Array<TextSpanDto?> {
            return arrayOfNulls(size)
        }
    }
}
