/*
 * Represents mail send approval as three Parcelable singleton states, each holding the nullable
 * Boolean it maps to.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// null - not selected, true - agree, false - disagree
sealed class MailSendApprovalFlag(val value: Boolean?) : Parcelable {

    @Parcelize
    object Agree : MailSendApprovalFlag(true)

    @Parcelize
    object Disagree : MailSendApprovalFlag(false)

    @Parcelize
    object NotSelected : MailSendApprovalFlag(null)

    companion object {
        /**
         * Maps true, false and null to Agree, Disagree and NotSelected, so value converts back
         * without loss.
         */
        fun valueOf(value: Boolean?): MailSendApprovalFlag {
            return when (value) {
                true -> Agree
                false -> Disagree
                else -> NotSelected
            }
        }
    }
}
