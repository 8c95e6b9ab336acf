/*
 * Maps action type strings to enum values; matching is case-sensitive, and any other string,
 * including null, becomes CUSTOM.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

enum class ActionType {
    WEIGHTING,
    WALKING,
    CUSTOM;

    companion object {
        fun of(type: String?): ActionType {
            return when (type) {
                "weighting" -> WEIGHTING
                "walking" -> WALKING
                else -> CUSTOM
            }
        }
    }
}
