package app.data.db.entity

/**
 * Plain class, so two identical readings still compare unequal by identity.
 */
class Measurement(
    val timestamp: Long,
    val rate: Double,
    val enabled: Boolean
)
