/*
 * Callback that receives an item id, an optional LinkAction and a secondary flag.
 */
package app.content

interface OnItemActionListener {
    fun onItemAction(itemId: String, action: LinkAction?, isSecondary: Boolean)
}
