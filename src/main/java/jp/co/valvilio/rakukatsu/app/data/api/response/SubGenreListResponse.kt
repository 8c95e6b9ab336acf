/*
 * Holds an optional list of SubGenreResponse entries, and the list reference can be reassigned.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class SubGenreListResponse(
    var data: List<SubGenreResponse>?
)
