package app.ui.screens

/** Hands the detail screen's retry requests to its item listener. */
class BelveTixEventHandler {

    private var itemListener: BelveTixItemListener? = null

    fun setOnBelveTixItemListener(listener: BelveTixItemListener) {
        itemListener = listener
    }

    fun onRetry() {
        itemListener?.onRetry()
    }
}
