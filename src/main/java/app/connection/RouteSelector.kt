/*
 * Holds the proxies to try for an Address, chosen once at construction, and the routes rejected
 * earlier. hasNext is true while any proxy or rejected route remains. Selection walks a fixed list
 * of routes in order.
 */
package app.connection

import app.routing.RouteDatabase
import app.threads.Util
import upload.Address
import upload.Call
import upload.EventListener
import upload.Route
import java.net.InetSocketAddress
import java.net.Proxy

class RouteSelector(
    val address: Address,
    val routeDatabase: RouteDatabase,
    val call: Call,
    val eventListener: EventListener
) {
    var proxies = emptyList<Proxy>()
    var inetSocketAddresses = emptyList<InetSocketAddress>()
    val rejectedRoutes = mutableListOf<Route>()

    init {
        val url = address.url
        // An explicit proxy on the address is used first. Otherwise a URI without a host, or a
        // selector that returns null or an empty list, falls back to a direct connection through
        // NO_PROXY.
        val proxies = let {
            val proxy = address.proxy
            if (proxy != null) {
                listOf(proxy)
            } else {
                val uri = url.toUri()
                if (uri.host == null) {
                    Util.immutableListOf(Proxy.NO_PROXY)
                } else {
                    val proxiesOrNull = address.proxySelector.select(uri)
                    if (proxiesOrNull == null || proxiesOrNull.isEmpty()) {
                        Util.immutableListOf(Proxy.NO_PROXY)
                    } else {
                        Util.toImmutableList(proxiesOrNull)
                    }
                }
            }
        }
        this.proxies = proxies
    }

    operator fun hasNext(): Boolean = hasNextProxy() || rejectedRoutes.isNotEmpty()

    var nextProxyIndex = 0
    fun hasNextProxy(): Boolean = nextProxyIndex < proxies.size

    class Selection(
        val routes: List<Route>,
    ) {
        var nextRouteIndex = 0

        operator fun hasNext(): Boolean = nextRouteIndex < routes.size

        operator fun next(): Route {
            // Throws rather than reading past the end, so nextRouteIndex advances only when a
            // route is returned.
            if (!hasNext()) throw NoSuchElementException()
            return routes[nextRouteIndex++]
        }
    }
}
