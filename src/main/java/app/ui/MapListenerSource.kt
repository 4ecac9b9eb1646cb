/*
 * Lets UriMapListener instances subscribe to and unsubscribe from loaded URI maps.
 */
package app.ui

interface MapListenerSource {
	fun addMapListener(mapListener: UriMapListener)
	fun removeMapListener(mapListener: UriMapListener)
}
