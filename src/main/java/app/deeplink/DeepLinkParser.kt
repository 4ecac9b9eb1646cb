/*
 * Turns a DeepLinkActionDomain into the DeepLinkModel that hosts receive.
 */
package app.deeplink

import app.deeplink2.DeepLinkActionDomain

interface DeepLinkParser {
    fun parse(actionData: DeepLinkActionDomain): DeepLinkModel
}
