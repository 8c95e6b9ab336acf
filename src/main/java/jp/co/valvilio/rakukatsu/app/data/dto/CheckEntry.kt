/*
 * Result of an entry check: a success flag, EntryStatus and an optional message.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import app.data.enums.EntryStatus

data class CheckEntry(
    val result: Boolean,
    val entryStatus: EntryStatus,
    val message: String?
)
