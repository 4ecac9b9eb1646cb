/*
 * Converts a ProfileDto into an AddFriendPageModel; SharePageLoader calls it once per emitted
 * profile.
 */
package addfriend2

import app.userrepo.ProfileDto

interface DomainMapper {

    fun map(domain: ProfileDto): AddFriendPageModel

}
