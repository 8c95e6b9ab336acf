package wg

/** Told when a walking-mission reward dialog closes. */
interface DialogListener {
    fun onClose()
}
