/*
 * Converts any cover upload failure into a single null emission.
 */
package app.userrepo

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> FlowCollector<T?>.uploadCoverErrorHandler(
    throwable: Throwable,
) {
    emit(null)
}
