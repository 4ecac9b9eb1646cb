/*
 * Contract for mapping a deep-link action domain to a Route.
 */
package app.story2

import app.deeplink2.DeepLinkActionDomain

interface DestinationParser {
    fun parse(action: DeepLinkActionDomain): Route
}
