/*
 * Contract for choosing at most one comment from a list, returning null when none qualifies.
 */
package app.feed3

import domain2.CommentDomain

interface CommentPicker {
    fun pick(source: List<CommentDto>): CommentDomain?
}
