/*
 * Contract for turning an AuthorDto into an AuthorDomain, or null when rejected.
 */
package story.api

import user.page.domain.AuthorDomain

interface AuthorMapper {

    fun map(dto: AuthorDto): AuthorDomain?
}
