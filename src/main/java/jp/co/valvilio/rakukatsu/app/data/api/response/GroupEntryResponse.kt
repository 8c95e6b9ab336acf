package jp.co.valvilio.rakukatsu.app.data.api.response

/**
 * Every field is mutable and keeps its snake_case key name. entry_status is the status of the
 * entered group.
 */
data class GroupEntryResponse(
    var grouping_name : String,
    var result : Int,
    var group : GroupResponse

) {
    val entry_status : String
        get() = group.entry_status

    data class GroupResponse(
        var id : Int,
        var group_name : String,
        var group_type : String,
        var entry_status : String
    )
}
