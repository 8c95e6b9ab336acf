package jp.co.valvilio.rakukatsu.app.data.api.response

/**
 * Both fields are mutable, and entry_status keeps the snake_case key name.
 */
data class GroupEntryResponse(
    var result : Boolean,
    var entry_status : String

)
