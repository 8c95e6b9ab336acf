/*
 * Shows one settings row per SwitchStateData, each with a title from a string resource and a
 * switch. A toggle goes through SwitchCheckedListener to onItemSwitched with the row's position.
 * switchStates is a public var that is read on every count and bind.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.rakukatsu.app.data.dto.SwitchStateData
import jp.co.valvilio.senior.app.R

class SwitchListAdapter(
    var switchStates: List<SwitchStateData>,
    val onItemSwitched: (position: Int, isChecked: Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return switchStates.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SwitchViewHolder).let { vh ->
            switchStates[position].let { state ->
                holder.switch.isEnabled = false
                // The switch is disabled around this call so that a listener from an earlier bind
                // of a reused holder sees a disabled button and does not report this programmatic
                // change.
                holder.switch.isChecked = state.isChecked
                holder.switch.isEnabled = true

                holder.titleView.text = holder.itemView.context.resources.getText(state.resId)
                // A new listener is set on each bind so the reported position matches the row now
                // shown.
                holder.switch.setOnCheckedChangeListener(
                    SwitchCheckedListener(
                        adapter = this,
                        data = state,
                        holder = holder,
                        position = position
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SwitchViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_settings, parent, false))
    }

    class SwitchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up on first access and then kept for the life of the holder.
         */
        val titleView: TextView by lazy { itemView.findViewById<TextView>(R.id.settingsTitle)!! }
        val switch: Switch by lazy { itemView.findViewById<Switch>(R.id.settingsSwitch)!! }
    }
}
