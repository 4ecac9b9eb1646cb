package app.model2

import tw.welvivel.miin.R

/**
 * A news category chip of the News tab. id is the value the server takes as `category` (and a
 * `news_category` deep link carries); titleRes is the chip's label.
 */
enum class NewsCategory(val id: String, val titleRes: Int) {
    Top("top", R.string.news_category_top),
    News("news", R.string.news_category_news),
    World("world", R.string.news_category_world),
    Business("business", R.string.news_category_business),
    Sport("sport", R.string.news_category_sport),
    Star("star", R.string.news_category_star),
    Life("life", R.string.news_category_life),
    Politics("politics", R.string.news_category_politics),
    NewsEN("news_en", R.string.news_category_news_en),
}
