package app.model

/**
 * Why a request failed: no usable network (offline or a server error), or the session was
 * rejected and the user is no longer connected.
 */
enum class ErrorType {
    NO_NETWORK,
    NOT_CONNECTED
}
