/*
 * Builds CommonMeta from paging inputs by copying lastPage into isEnd.
 */
package app.stream

import app.model2.CommonMeta
import app.model2.Offset

class SessionFactoryImpl : SessionFactory {
    override fun newSession(
        lastPage: Boolean,
        offset: String?
    ): CommonMeta {
        // A null offset maps to Offset.Start, and any other string is wrapped in Offset.Cursor2.
        return when (offset) {
            null -> CommonMeta(
                isEnd = lastPage,
                offset = Offset.Start
            )

            else -> CommonMeta(
                isEnd = lastPage,
                offset = Offset.Cursor2(offset)
            )
        }
    }
}
