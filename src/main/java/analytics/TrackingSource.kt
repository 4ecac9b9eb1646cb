/*
 * Holds four optional attribution strings, used as Event's trackingParams.
 */
package analytics

class TrackingSource(
    val source: String?,
    val medium: String?,
    val campaign: String?,
    val content: String?
)
