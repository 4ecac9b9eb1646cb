/*
 * Lets an item report the view type its adapter uses for it.
 */
package app.usersearch.base

interface ViewTypeProvider {

    fun itemViewType(): Int
}
