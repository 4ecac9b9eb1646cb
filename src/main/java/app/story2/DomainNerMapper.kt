package app.story2

class DomainNerMapper() : NerMapper {
    override fun map(ners: app.domain.NerDomain) =
        if (ners.ners.isEmpty()) {
            null
        } else {
            FeedItem.NER(
                ners.ners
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
