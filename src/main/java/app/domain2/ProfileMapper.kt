/*
 * Contract for converting a domain result into a view-ready Resource.
 */
package app.domain2

import domain.HomeDomain
import domain.Result
import screen.ScreenInfo

interface ProfileMapper {
    fun map(domain: Result<HomeDomain>,screenInfo: ScreenInfo):Resource<ProfileHomeModel>
}
