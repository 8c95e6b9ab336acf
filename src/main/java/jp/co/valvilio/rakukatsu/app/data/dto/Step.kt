/*
 * Holds a dated step and point record, parsing its numeric strings on request.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

/**
 *　StepClass.
 */
data class Step(
    val date: String,
    val step: String,
    val point: String,
    val progress: Int
) {

    /**
     * Throws NumberFormatException when point is not a decimal integer.
     */
    fun getPointValue(): Int {
        return point.toInt()
    }

    fun getStepValue(): Int {
        return step.toInt()
    }

}
