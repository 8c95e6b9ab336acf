package jp.co.valvilio.rakukatsu.app.ui.fragment

/**
 * Counts the fragment's progress up from 0 to [percentage] over [duration] ms, on the thread that
 * runs it; each value is shown through the fragment's main-thread handler.
 */
class ProgressAnimationRunnable(
    private val fragment: StepCountFragment,
    private val percentage: Int,
    private val duration: Int
) : Runnable {

    override fun run() {
        val frames = 50
        for (frame in 1..frames) {
            try {
                Thread.sleep((duration / frames).toLong())
            } catch (e: InterruptedException) {
                return
            }
            val progress = percentage * frame / frames
            fragment.handler.post { fragment.updateProgress(progress) }
        }
    }
}
