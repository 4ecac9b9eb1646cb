/*
 * Callback the adapter uses to report a tapped social card.
 */
package social.source

import app.social.ListItem

interface SocialSourceController {
    fun openSource(item: ListItem.Card)
}
