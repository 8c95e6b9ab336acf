package vg

import jp.co.valvilio.rakukatsu.app.data.api.response.SleepTimeResponse

/**
 * The days of the sleep list with the time slept; [isVisible] says whether a day is shown at all.
 */
class SleepListAdapter(
    private val isVisible: (SleepTimeResponse) -> Boolean,
    onClick: (SleepTimeResponse) -> Unit
) : HealthRecordRowAdapter<SleepTimeResponse>(onClick) {
    override fun submitList(list: List<SleepTimeResponse>?) {
        super.submitList(list?.filter(isVisible))
    }

    override fun rowText(item: SleepTimeResponse): String = "${item.date}  ${item.sleeping_time ?: "-"}"
}
