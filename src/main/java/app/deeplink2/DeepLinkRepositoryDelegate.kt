/*
 * Adapts a DeepLinkRemote to the DeepLinkStore interface. Each of the four overrides passes its
 * arguments unchanged to delegate and returns the delegate's result, with no caching or error
 * handling added here.
 */
package app.deeplink2

import app.deeplink.DeepLinkRemote
import app.deeplink.DeepLinkStore

/**
 * 將所有呼叫轉交給 [delegate]
 */
class DeepLinkRepositoryDelegate(
    private val delegate: DeepLinkRemote,
) : DeepLinkStore {

    override suspend fun wasShownAt(timestamp: Long): Boolean = delegate.wasShownAt(timestamp)

    override suspend fun hasPendingLink(): Boolean = delegate.hasPendingLink()

    override suspend fun resolveLink(action: String, params: Map<String, String>): DeepLinkActionDomain =
        delegate.resolveLink(action, params)

    override suspend fun isValidLink(link: String): Boolean = delegate.isValidLink(link)
}
