/*
 * Receives a map from String keys to Uri values when the URIs are loaded.
 */
package app.ui

import android.net.Uri

interface UriMapListener {
	fun onUrisLoaded(map: Map<String, Uri>)
}
