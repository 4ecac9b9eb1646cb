/*
 * Parcelable record of a quoted story. writeToParcel writes its eight fields in a fixed order, and
 * the private QuoteCreator reads them back in the same order. The creator reads title, author,
 * trendLevel and from with !!, so a null string there throws instead of building a Quote.
 */
package app.model2

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.ui.listeners.TrendLevel

data class Quote(val storyId: Long,
                 val title: String,
                 val cover: Uri?,
                 val link: String?,
                 val author: String,
                 val timestamp: Long,
                 val trendLevel: TrendLevel,
                 val from: String) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(storyId)
        writeString(title)
        writeParcelable(cover, flags)
        writeString(link)
        writeString(author)
        writeLong(timestamp)
        // The enum travels by its name; createFromParcel restores it with valueOf, which throws
        // IllegalArgumentException for a name that TrendLevel does not have.
        writeString(trendLevel.name)
        writeString(from)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Quote> = QuoteCreator()
    }

    private class QuoteCreator : Parcelable.Creator<Quote> {

        override fun createFromParcel(source: Parcel): Quote {
            // Each read must mirror the write order above; swapping two reads of the same kind,
            // such as link and author, would silently mix up the fields.
            return Quote(
                    storyId = source.readLong(),
                    title = source.readString()!!,
                    cover = source.readParcelable(Quote::class.java.classLoader),
                    link = source.readString(),
                    author = source.readString()!!,
                    timestamp = source.readLong(),
                    trendLevel = TrendLevel.valueOf(source.readString()!!),
                    from = source.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Quote?> {
            return arrayOfNulls(size)
        }
    }
}
