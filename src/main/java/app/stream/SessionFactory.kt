/*
 * Single-method contract that turns paging inputs into CommonMeta and can be implemented as a
 * lambda.
 */
package app.stream

import app.model2.CommonMeta

fun interface SessionFactory {
    fun newSession(
        lastPage: Boolean,
        offset: String?,
    ): CommonMeta
}
