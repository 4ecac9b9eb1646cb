package app.analytics

import app.deeplink.DeepLinkModel
import app.deeplink.DeepLinkParser
import app.deeplink2.DeepLinkActionDomain

/**
 * The home presenter's result mapper: a resolved deep-link action becomes the model the home
 * screen performs (action name plus its parameters).
 */
class EventTracker : DeepLinkParser {
    override fun parse(actionData: DeepLinkActionDomain): DeepLinkModel =
        DeepLinkModel(actionData.action, actionData.params)
}
