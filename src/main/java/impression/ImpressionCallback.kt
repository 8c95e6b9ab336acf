package impression

import jp.co.valvilio.rakukatsu.app.ui.view.StopDetectScrollView

/** Runs [check] each time the scroll view's gesture stops. */
class ImpressionCallback(private val check: () -> Unit) : StopDetectScrollView.ScrollStopListener {
    override fun onScrollStopped() = check()
}
