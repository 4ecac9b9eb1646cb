/*
 * Event subtype that only fixes eventType to "revenue_amount".
 */
package analytics

class RevenueEvent(
) : Event() {
    override var eventType = "revenue_amount"
}
