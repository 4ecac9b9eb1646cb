/*
 * Converts a deep-link response from the API into the domain action used by callers.
 */
package home.data

import app.deeplink2.DeepLinkActionDomain

interface DeepLinkMapper {
    fun map(deepLinkActionDto: DeepLinkActionDto): DeepLinkActionDomain
}
