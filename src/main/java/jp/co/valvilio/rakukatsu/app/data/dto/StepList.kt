/*
 * Health step records together with their target, display text and message flag.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class StepList(
    val target: String,
    val displayTarget: String,
    val messageDisplayFlag: Boolean,
    val data: List<HealthStep>,
)
