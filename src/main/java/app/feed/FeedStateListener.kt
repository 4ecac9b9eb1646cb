/*
 * Single-method callback that receives a CategoryType value.
 */
package app.feed

import app.feed2.CategoryType

interface FeedStateListener {
    fun onStateChanged(type: CategoryType)
}
