package app.network

import app.deeplink2.DeepLinkActionDomain
import home.data.DeepLinkActionDto
import home.data.DeepLinkMapper

/**
 * Maps the server's deep-link reply (GET mobile/link/v4{path}) to the domain action: the action
 * name and its data are taken over as they are.
 */
class ResponseMapper : DeepLinkMapper {
    override fun map(deepLinkActionDto: DeepLinkActionDto): DeepLinkActionDomain =
        DeepLinkActionDomain(deepLinkActionDto.action, deepLinkActionDto.data)
}
