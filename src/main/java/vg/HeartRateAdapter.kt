package vg

import jp.co.valvilio.rakukatsu.app.data.api.response.HeartRateResponse

/**
 * The days of the heart rate list: a day without a record goes to [onDateClick] with its date,
 * a recorded day to [onRecordClick].
 */
class HeartRateAdapter(
    private val onDateClick: (String) -> Unit,
    onRecordClick: (HeartRateResponse) -> Unit
) : HealthRecordRowAdapter<HeartRateResponse>({ record ->
    if (record.id == null) onDateClick(record.date) else onRecordClick(record)
}) {
    override fun rowText(item: HeartRateResponse): String =
        "${item.date}  ${item.heart_rate?.let { "$it bpm" } ?: "-"}"
}
