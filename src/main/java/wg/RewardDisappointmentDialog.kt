package wg

import jp.co.valvilio.senior.app.R

/** Tells that the walking mission's reward draw was not won this time (the grey stamp). */
class RewardDisappointmentDialog : RewardAcquisitionDialog() {
    override val imageRes: Int = R.drawable.stamp_grey
}
