package ui

/**
 * Turns the outcome of a friend, ranking or subscription request into the screen's next step
 * through its [Listener]: ask for login, close the screen, or load again.
 */
open class FriendCodeNavigator {

    /** What the screen does for each outcome; a screen overrides the ones it offers. */
    interface Listener {
        fun onClose() {}
        fun onFinish() {}
        fun onLogin() {}
        fun onRetry() {}
    }

    var listener: Listener? = null

    @JvmName("assignListener")
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setAddFriendListener(listener: Listener) {
        this.listener = listener
    }

    /** Asks for login when [loginRequired] is true. */
    fun navigateToLogin(loginRequired: Boolean?) {
        if (loginRequired == true) listener?.onLogin()
    }

    /** Closes the screen. */
    fun close() {
        listener?.onClose()
        listener?.onFinish()
    }

    fun retry() {
        listener?.onRetry()
    }
}
