package app.mapper

/**
 * Something that reports its list view type.
 */
interface ViewTypeProvider {

    /**
     * The view type this item is shown with; no range is enforced here.
     */
    fun itemViewType(): Int
}
