/*
 * Passes a user toggle to the adapter's onItemSwitched with the row position fixed at bind time,
 * and ignores changes made while the button is disabled, as SwitchListAdapter does during binding.
 */
package app.ui.adapter

import android.widget.CompoundButton
import jp.co.valvilio.rakukatsu.app.data.dto.SwitchStateData

class SwitchCheckedListener(
        private val adapter: SwitchListAdapter,
        data: SwitchStateData,
        holder: SwitchListAdapter.SwitchViewHolder,
        private val position: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isEnabled) {
            adapter.onItemSwitched(this.position, isChecked)
        }
    }
}
