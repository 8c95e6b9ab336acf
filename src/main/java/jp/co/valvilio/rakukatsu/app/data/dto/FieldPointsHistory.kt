/*
 * A PointsHistory entry: name and facilityName default to empty but accept null, and
 * isLastItemCollection is the only mutable field, defaulting to false.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class FieldPointsHistory(
    val name: String? = "",
    val facilityName: String? = "",
    val actionType: ActionType,
    val actionedAt: String,
    val pointsGranted: Int = 0,
    val imageGenreId: Int?,
    var isLastItemCollection: Boolean = false
) : PointsHistory()
