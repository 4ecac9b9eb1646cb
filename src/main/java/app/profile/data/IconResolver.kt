/*
 * Functional interface turning an integer trend into a TrendLevel; implementable as a lambda.
 */
package app.profile.data

import app.ui.listeners.TrendLevel

fun interface IconResolver {
    fun resolve(trend: Int): TrendLevel
}
