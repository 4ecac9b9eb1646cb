/*
 * Builds a nation feed item listing each source's region, state and count, or returns null when
 * the source list is empty.
 */
package app.story2

import app.domain.NationSourcesDomain

class SummaryMapperImpl : ItemMapper {

    override fun toItem(domain: NationSourcesDomain): FeedItem.Nation? = domain
        .takeIf {
            it.nationSourceList.isNotEmpty()
        }?.let { entity ->
            FeedItem.Nation(
                nations = entity.nationSourceList.map { NationModel(it.region, it.state, it.count) }
            )
        }
}
