/*
 * Holds a single flag, isForceStop, for the family page's configuration.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class FamilyPageConfig(
    val isForceStop: Boolean
)
