/*
 * Models an unset, true or false choice as three singleton Parcelable objects, each carrying the
 * matching Boolean? in value.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class WalkingRemindPushFlag(val value: Boolean?) : Parcelable {

    @Parcelize
    object NotSelected : WalkingRemindPushFlag(null)

    @Parcelize
    object Agree : WalkingRemindPushFlag(true)

    @Parcelize
    object Disagree : WalkingRemindPushFlag(false)

    companion object {
        /**
         * Inverse of value: valueOf(Agree.value) returns Agree, and null gives NotSelected.
         */
        fun valueOf(value: Boolean?): WalkingRemindPushFlag {
            return when (value) {
                true -> Agree
                false -> Disagree
                null -> NotSelected
            }
        }
    }
}
