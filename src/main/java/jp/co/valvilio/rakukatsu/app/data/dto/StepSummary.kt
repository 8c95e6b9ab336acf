/*
 * Steps with their clear count and average; every field is mutable.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class StepSummary(
    var clearCount: Int,
    var averageStep: Int,
    var steps: List<Step>,
)
