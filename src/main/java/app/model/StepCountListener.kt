package app.model

/**
 * Hears about steps: one step found in the accelerometer signal, a new total, or a reset.
 */
interface StepCountListener {
    fun onStep() {}

    fun onStepsUpdated(steps: Int)

    fun onStepsReset() {}
}
