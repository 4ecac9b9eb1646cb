/*
 * Declares conversion of a DeepLinkActionDto into its domain form, which is never null.
 */
package app.dto

import app.domain.DeepLinkActionDomain

interface DeepLinkMapper {
    fun convert(dto: DeepLinkActionDto): DeepLinkActionDomain
}
