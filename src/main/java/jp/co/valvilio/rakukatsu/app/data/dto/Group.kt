package jp.co.valvilio.rakukatsu.app.data.dto

/**
 * Every field except group_id is nullable, so callers must handle absent values.
 */
data class Group(
    val group_id: Int,
    val group_name: String?,
    val group_type: String?,
    val entry_status: String?
)
