/*
 * Declares a class built from a Context that implements CacheStore and adds no members of its own.
 */
package app.media

import android.content.Context

class AppContextHolder(context: Context) : CacheStore {

}
