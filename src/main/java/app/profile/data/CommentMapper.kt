/*
 * Contract for mapping a possibly null CommentDto to a CommentDomain, or to null.
 */
package app.profile.data

import domain.CommentDomain

interface CommentMapper {
    fun mapComment(dto: CommentDto?): CommentDomain?
}
