package util

/** The state of one section of a screen: its source, its data, and the failure that ended it. */
data class ViewState(val type: SearchSourceType, val data: Any?, val error: Throwable?)
