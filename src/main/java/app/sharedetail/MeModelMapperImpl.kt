/*
 * Builds a MeModel by copying the user id and choosing one avatar URL. Each avatar format becomes
 * a StreamFactory stream, and PictureSelector picks among them with the avatar_medium dimension
 * resource as target. When nothing is picked, the avatar is an empty string rather than null.
 */
package app.sharedetail

import app.stream.StreamFactory
import app.utils.PictureSelector
import app.story.domain.MeDomain
import screen.ScreenInfo
import tw.welvivel.miin.R

class MeModelMapperImpl(
    private val imageUrlBuilder: PictureSelector,
    private val imageMapper: StreamFactory
) : MeModelMapper {
    override fun map(domain: MeDomain, screenInfo: ScreenInfo): MeModel {
        return MeModel(
            userId = domain.userId,
            avatar = imageUrlBuilder.pickPictureUrl(
                targetWidth = R.dimen.avatar_medium,
                pictures = domain.avatar.map {
                        imageMapper.newStream(it.width, it.url)
                })
                ?: ""
        )
    }
}
