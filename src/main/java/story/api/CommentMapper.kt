/*
 * Contract for mapping a possibly null CommentDto to a CommentDomain or null.
 */
package story.api

import user.page.domain.CommentDomain

interface CommentMapper {

    fun map(dto: CommentDto?): CommentDomain?
}
