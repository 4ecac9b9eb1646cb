/*
 * Converts the signed-in user's domain record into a MeModel, given the screen's dimensions.
 */
package app.sharedetail

import app.story.domain.MeDomain
import screen.ScreenInfo

interface MeModelMapper {
    fun map(domain: MeDomain, screenInfo: ScreenInfo): MeModel
}
