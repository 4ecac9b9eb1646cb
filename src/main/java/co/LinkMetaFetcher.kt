/*
 * Downloads a page whole, decodes it as UTF-8 and pulls the preview fields out with regular
 * expressions. fetch blocks on the network and lets I/O errors propagate.
 */
package co

import java.net.URL

/**
 * Reads a web page's preview: its og:title (or <title>) and og:image. Blank where not found.
 */
class LinkMetaFetcher {

    class LinkMeta(val title: String, val imageUrl: String)

    fun fetch(url: URL): LinkMeta {
        val html = url.openStream().use { it.readBytes().toString(Charsets.UTF_8) }
        val title = metaContent(html, "og:title")
            ?: Regex("<title[^>]*>([^<]*)</title>", RegexOption.IGNORE_CASE).find(html)?.groupValues?.get(1)
        return LinkMeta(title?.trim().orEmpty(), metaContent(html, "og:image").orEmpty())
    }

    /**
     * Matches only tags where property comes before content. For example, <meta
     * property="og:image" content="a.png"> gives a.png.
     */
    private fun metaContent(html: String, property: String): String? =
        Regex("<meta[^>]+property=[\"']${Regex.escape(property)}[\"'][^>]*content=[\"']([^\"']*)[\"']", RegexOption.IGNORE_CASE)
            .find(html)?.groupValues?.get(1)
}
