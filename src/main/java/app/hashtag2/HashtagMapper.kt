/*
 * Contract for turning a hashtag page result and ScreenInfo into a HashtagResult.
 */
package app.hashtag2

import app.story3.HomeDomain
import app.story3.Result
import screen.ScreenInfo

interface HashtagMapper {
    fun map(
        domains: Result<HomeDomain>,
        info: ScreenInfo
    ): HashtagResult<HashtagHomeModel>
}
