package app.model

/**
 * A value together with the state of the load that produces it; [data] may hold the last value
 * while loading or after an error.
 */
data class Resource<out T>(val loadState: LoadState, val data: T?, val error: Throwable?) {
    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(LoadState.SUCCESS, data, null)

        fun <T> error(error: Throwable, data: T? = null): Resource<T> = Resource(LoadState.ERROR, data, error)

        fun <T> loading(data: T? = null): Resource<T> = Resource(LoadState.LOADING, data, null)
    }
}
