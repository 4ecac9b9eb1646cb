/*
 * Holds one analytics event as mutable, optional fields, all null by default except eventType and
 * eventIndex. The four nested maps carry properties, options and group data. Subclasses fix
 * eventType to a constant and may redefine hasUserId, which here accepts either userId or
 * secondaryId.
 */
package analytics

import revenue.Revenue

open class Event {
    var userId: String? = null
    var secondaryId: String? = null

    // true when the event carries at least one identity
    open val hasUserId: Boolean
        get() = userId != null || secondaryId != null

    var sessionNumber: Long? = null
    var time: Long? = null
    var appVersion: String? = null
    var locationLat: Double? = null
    var locationLng: Double? = null
    var osName: String? = null
    var osVersion: String? = null
    var deviceBrand: String? = null
    var deviceManufacturer: String? = null
    var deviceModel: String? = null
    var carrier: String? = null
    var library: String? = null
    var ip: String? = null
    var userProperties: String? = null
    var insertId: String? = null
    var apiProperties: String? = null
    var deviceBrand2: String? = null
    var eventId: String? = null
    var uuid: String? = null
    var sequenceNumber: String? = null
    var groupId: String? = null
    var groupFirstEvent: String? = null
    var groupProperties: String? = null
    var deviceId: String? = null
    var sourceEventId: String? = null
    var sessionId: String? = null
    var trackingParams: TrackingSource? = null
    var price: Double? = null
    var setOnce: Double? = null
    var count: Int? = null
    var searchQuery: String? = null
    var screenSource: String? = null
    var revenue: Revenue? = null

    /**
     * Has no default, so reading it before assignment throws UninitializedPropertyAccessException;
     * each subclass in this package overrides it with a fixed string.
     */
    open lateinit var eventType: String

    var amplitudeEventType: String? = null

    var eventProperties: Map<String, Any?>? = null

    var eventOptions: Map<String, Any?>? = null

    var amplitudeGroupType: Map<String, Any?>? = null

    var amplitudeGroupName: Map<String, Any?>? = null

    /**
     * Stays -1 until something assigns it, so a negative value means no index was set.
     */
    var eventIndex: Long = -1
}
