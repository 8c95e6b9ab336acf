/*
 * Adapts the switch callback into a function that forwards each toggle to the SettingsViewModel of
 * the owning activity.
 */
package app.ui.settings.viewmodel

import jp.co.valvilio.rakukatsu.app.ui.settings.SettingsActivity

class SwitchCheckedAction(
    private val owner: SettingsActivity.SwitchCallback
) : (Int, Boolean) -> Unit {

    override fun invoke(index: Int, isChecked: Boolean) {
        SettingsActivity.viewModelOf(owner.activity).onSwitchChecked(index, isChecked)
    }
}
