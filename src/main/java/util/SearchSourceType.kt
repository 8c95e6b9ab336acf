package util

/** Where the shown search results come from, or that they are still loading. */
enum class SearchSourceType {
    LOADING,
    NETWORK,
    DATABASE,
    ERROR
}
