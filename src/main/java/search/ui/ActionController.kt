/*
 * Callback a list row uses to hand its host an item kind.
 */
package search.ui

import app.mapper.ItemKind

interface ActionController {
    fun onActionRequested(type: ItemKind)
}
