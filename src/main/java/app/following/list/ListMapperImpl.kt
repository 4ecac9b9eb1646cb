/*
 * Turns host-list, hashtag-list and page-count DTOs into app models. Both list mappers return a
 * Meta holding the page cursor and end flag, paired with the items that pass a filter: state must
 * be "normal" and data must be present. mapDetail only copies the two counts.
 */
package app.following.list

import app.model2.FollowRelation
import app.model2.Meta
import friend.HashtagListDto
import friend.HostListDto
import friend.PageDto

class ListMapperImpl : ListMapper {

    override fun mapPage(dto: HostListDto): Pair<Meta, List<FollowingItem>> {
        val meta = Meta(cursor = dto.meta.cursor, isEnd = dto.meta.isEnd)
        val list = buildList {
            // A null users list yields an empty item list, while the Meta is still returned.
            dto.users?.forEach {
                // Entries whose state is not "normal", or that have no data, are dropped, so the
                // list can be shorter than the page.
                if (it.state != "normal") return@forEach
                val detail = it.data ?: return@forEach
                // The avatar is the url of the narrowest picture, or an empty string if there are
                // none. An empty or missing nickname falls back to the username.
                add(
                    UserModel(
                        userId = it.userId,
                        avatarUrl = detail.avatar.minByOrNull { pic -> pic.width }?.url ?: "",
                        relationCreateTimestamp = detail.relationCreateAt,
                        userName = detail.username,
                        nickName = detail.nickname?.ifEmpty { detail.username } ?: detail.username,
                        relation = FollowRelation.fromValue(detail.relation)
                    )
                )
            }

        }
        return Pair(meta, list)
    }

    override fun mapDetail(dto: PageDto): FollowingPageModel {
        return FollowingPageModel(
            hostCount = dto.hostCount,
            hashtagCount = dto.hashtagCount,
        )
    }

    override fun mapHashtags(dto: HashtagListDto): Pair<Meta, List<FollowingItem>> {
        val meta = Meta(cursor = dto.meta.cursor, isEnd = dto.meta.isEnd)
        val list = buildList {
            // Unlike users, hashtags is iterated with no null check.
            dto.hashtags.forEach {
                if (it.state != "normal") return@forEach
                // Hashtags without data are dropped even though only the tag is read.
                it.data ?: return@forEach
                add(
                    HashtagModel(hashtag = it.tag)
                )
            }
        }
        return Pair(meta, list)
    }

}
