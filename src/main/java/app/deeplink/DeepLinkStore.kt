/*
 * Same suspending operations as DeepLinkRemote, except that the resolve map is named parameters;
 * resolving also returns DeepLinkActionDomain.
 */
package app.deeplink

import app.deeplink2.DeepLinkActionDomain

interface DeepLinkStore {
    suspend fun wasShownAt(timestamp: Long): Boolean
    suspend fun hasPendingLink(): Boolean
    suspend fun resolveLink(
        link: String,
        parameters: Map<String, String>
    ): DeepLinkActionDomain
    suspend fun isValidLink(link: String): Boolean
}
