/*
 * Turns domain NER sources into an optional NER feed item, keeping only entries whose state is
 * "normal" and returning null when no sources exist.
 */
package app.story2

class DomainNerMapper() : NerMapper {
    override fun map(ners: app.domain.NerSourcesDomain) =
        if (ners.nerSources.isEmpty()) {
            null
        } else {
            // A non-empty source list whose entries are all filtered out still yields an NER item,
            // just with an empty list.
            FeedItem.NER(
                ners.nerSources
                    .filter { it.state == "normal" }
                    .map {
                        app.story2.NerModel(
                            nerId = it.nerId,
                            state = it.state,
                            name = it.name
                        )
                    }
            )
        }
}
