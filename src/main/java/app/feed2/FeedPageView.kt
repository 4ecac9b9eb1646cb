package app.feed2

interface FeedPageView : FeedView {

    fun setTitle2(titleRes: String)


    // init & refresh ========
    fun render(model: FeedModel)
    /**
     * setItems replaces the whole list on init or refresh. appendItems adds items after a
     * load-more.
     */
    fun setItems(itemList: List<FeedItem>)
    fun scrollToTop()
    fun onClose()
    fun showLoading()


    // after loading more items ========
    fun appendItems(itemList: List<FeedItem>)
    fun hideRefresh()


    fun setBanners(items: List<NewsCategoryModel>)


    // refresh status ========
    fun isRefreshing(): Boolean


    // no results ========
    fun showEmpty()
    fun hideEmpty()


    // offline behaviour ========
    fun showOffline()
}
