/*
 * Converts a domain profile result into a Resource holding a ProfileHomeModel, delegating the
 * story list to the injected ItemMapper along with the screen info.
 */
package app.domain2

import domain.HomeDomain
import domain.Result
import screen.ScreenInfo

class ProfileMapperImpl(val itemMapper: ItemMapper) :ProfileMapper {
    override fun map(domain: Result<HomeDomain>,screenInfo: ScreenInfo): Resource<ProfileHomeModel> {
        // Result.Failure becomes Failure and Result.Loading becomes Empty, so this mapper never
        // yields Resource.Loading.
        return when(domain){
            is Result.Failure -> Resource.Failure
            is Result.Loading -> Resource.Empty
            is Result.Success -> with(domain.data){
                // For username "alice" the model gets "@alice"; a null username becomes an empty
                // string, and the other fields are copied as they are.
                val username = if (this.username != null) "@${this.username}" else ""
                Resource.Success(
                    ProfileHomeModel(
                        username,
                        nickName,
                        cover,
                        avatar,
                        this.followerCount,
                        hostCount,
                        itemMapper.mapItems(domain.data.stories,screenInfo),
                        this.shareLink,
                        this.introduction,
                        this.createAt,
                        this.userId,
                        this.audioList,
                        this.badge,
                        this.isPrivate
                    )
                )
            }
        }
    }
}
