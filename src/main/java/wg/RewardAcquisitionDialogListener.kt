package wg

import jp.co.valvilio.rakukatsu.app.ui.fragment.WalkingMissionFragment
import yg.WalkingMissionViewModel

/** Reloads the walking mission card when the reward dialog closes. */
class RewardAcquisitionDialogListener(private val fragment: WalkingMissionFragment) : DialogListener {
    override fun onClose() {
        (fragment.getViewModelOrNull() as? WalkingMissionViewModel)?.refresh()
    }
}
