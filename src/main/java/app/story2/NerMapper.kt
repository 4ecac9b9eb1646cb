/*
 * Contract for turning domain NER sources into an optional NER feed item.
 */
package app.story2

interface NerMapper {
    fun map(ners: app.domain.NerSourcesDomain): FeedItem.NER?
}
