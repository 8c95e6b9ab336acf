/*
 * Fires a five-second confetti stream from a strip just above the top edge of the fragment's
 * confetti view, extending 50 px past each side; nothing happens once the fragment has no view.
 */
package app.ui.screens

import android.graphics.Color
import app.databinding.ResourceIds
import jp.co.valvilio.rakukatsu.app.ui.fragment.BelveTixFragment
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

/** Rains confetti over the stamp sheet of a completed special rally. */
class ConfettiRunnable(private val fragment: BelveTixFragment) : Runnable {
    override fun run() {
        val konfetti = fragment.view?.findViewById<KonfettiView>(ResourceIds.viewKonfetti) ?: return
        // streamFor(300, 5000L) emits 300 particles per second for 5 s, and each particle lives 2
        // s before fading.
        konfetti.build()
            .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
            .setDirection(0.0, 359.0)
            .setSpeed(1f, 5f)
            .setFadeOutEnabled(true)
            .setTimeToLive(2000L)
            .addShapes(Shape.Square, Shape.Circle)
            .addSizes(Size(12, 5f))
            .setPosition(-50f, konfetti.width + 50f, -50f, -50f)
            .streamFor(300, 5000L)
    }
}
