package app.model

/**
 * State of a load shown by lists and screens; the switch tables in app.switchmap.loadstate map
 * these ordinals.
 */
enum class LoadState {
    LOADING,
    SUCCESS,
    ERROR
}
