/*
 * Declares the conversion from a nullable infodemic source into an infodemic feed item.
 */
package app.story2

import app.domain.InfodemicSourceDomain

interface InfodemicMapper {
    fun toInfodemicModel(source: InfodemicSourceDomain?): FeedItem.Infodemic?
}
