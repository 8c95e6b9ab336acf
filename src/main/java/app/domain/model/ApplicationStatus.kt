package app.domain.model

import app.data.enums.EntryStatus

/**
 * The user's answer to the group-programme invitation, as the group-entry switches read it; each
 * constant stands for the [EntryStatus] stored in the user preferences.
 */
enum class ApplicationStatus(val entryStatus: EntryStatus) {
    PENDING(EntryStatus.PENDING),
    ENTERED(EntryStatus.ENTERED),
    REJECTED(EntryStatus.REJECTED);

    companion object {
        /** The status for a stored entry_status value, or null for none or an unknown one. */
        fun fromValue(value: String?): ApplicationStatus? = values().find { it.entryStatus.value == value }
    }
}
