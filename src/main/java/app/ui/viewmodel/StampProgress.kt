package app.ui.viewmodel

/** Stamps acquired out of the stamps a rally has. */
data class StampProgress(val acquired: Int, val total: Int)
