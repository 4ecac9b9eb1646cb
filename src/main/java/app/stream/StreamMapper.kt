/*
 * Declares the conversion of a ReactionDto list into a ReactionDomain list.
 */
package app.stream

import app.model2.ReactionDomain
import app.model2.ReactionDto

interface StreamMapper {
    fun mapStreams(streams: List<ReactionDto>): List<ReactionDomain>
}
