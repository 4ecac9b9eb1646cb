/*
 * Declares conversion of nullable fact sources into an optional FeedItem.FactCheck entry.
 */
package app.story2

import app.domain.FactSourcesDomain

interface CommentListMapper {
    fun map(factSources: FactSourcesDomain?): FeedItem.FactCheck?
}
