/*
 * Formats blood pressure records as row text for the shared health row adapter, which builds the
 * rows and routes taps and long presses.
 */
package vg

import jp.co.valvilio.rakukatsu.app.data.api.response.BloodPressureResponse

/**
 * The days of the blood pressure list, systolic over diastolic.
 */
class BloodPressureAdapter(
    onClick: (BloodPressureResponse) -> Unit,
    onLongClick: (BloodPressureResponse) -> Unit
) : HealthRecordRowAdapter<BloodPressureResponse>(onClick, onLongClick) {
    /**
     * Only a null value becomes a dash, so one missing reading shows as "120/- mmHg"; an empty
     * string prints as empty.
     */
    override fun rowText(item: BloodPressureResponse): String =
        if (item.systolic.isNullOrEmpty() && item.diastolic.isNullOrEmpty()) "${item.date}  -"
        else "${item.date}  ${item.systolic ?: "-"}/${item.diastolic ?: "-"} mmHg"
}
