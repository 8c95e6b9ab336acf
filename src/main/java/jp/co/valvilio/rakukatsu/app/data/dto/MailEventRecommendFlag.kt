/*
 * Models the mail event recommendation choice as three Parcelable singleton states, each carrying
 * the nullable Boolean it stands for.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// null - not selected, true - agree, false - disagree
sealed class MailEventRecommendFlag(val value: Boolean?) : Parcelable {

    @Parcelize
    object Agree : MailEventRecommendFlag(true)

    @Parcelize
    object Disagree : MailEventRecommendFlag(false)

    @Parcelize
    object NotSelected : MailEventRecommendFlag(null)

    companion object {
        /**
         * Inverse of value: any Boolean or null maps back to its singleton, so each state
         * round-trips through value.
         */
        fun valueOf(value: Boolean?): MailEventRecommendFlag {
            return when (value) {
                true -> Agree
                false -> Disagree
                else -> NotSelected
            }
        }
    }
}
