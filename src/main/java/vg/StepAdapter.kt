package vg

import yg.StepViewModel

/**
 * The days of the step list with their steps.
 */
class StepAdapter : HealthRecordRowAdapter<StepViewModel.StepItem>({}) {
    override fun rowText(item: StepViewModel.StepItem): String = "${item.date}  ${item.steps}歩"
}
