/*
 * Suspending calls that check a link's state and resolve a link with data into a
 * DeepLinkActionDomain.
 */
package app.deeplink

import app.deeplink2.DeepLinkActionDomain

interface DeepLinkRemote {
    suspend fun wasShownAt(timestamp: Long): Boolean
    suspend fun hasPendingLink(): Boolean
    suspend fun resolveLink(
        link: String,
        data: Map<String, String>
    ): DeepLinkActionDomain
    suspend fun isValidLink(link: String): Boolean
}
