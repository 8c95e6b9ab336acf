/*
 * Row type DataCache returns: a Long timestamp, Double rate and flag.
 */
package app.data.db.entity

class Measurement(
    @JvmField val timestamp: Long,
    @JvmField val rate: Double,
    @JvmField val enabled: Boolean
)
