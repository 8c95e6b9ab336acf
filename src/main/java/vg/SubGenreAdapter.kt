/*
 * Shows the sub-genres as radio buttons with one checked at a time. The choice lives in
 * selectedId, and selected looks it up among the current items.
 */
package vg

import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.rakukatsu.app.data.dto.SubGenreFilter

/** The sub-genres to choose from; the one of [selectedId] starts chosen. */
class SubGenreAdapter(private var selectedId: Int) : RecyclerView.Adapter<SubGenreAdapter.ViewHolder>() {

    class ViewHolder(val button: RadioButton) : RecyclerView.ViewHolder(button)

    var items: List<SubGenreFilter> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * This is null when no item has selectedId, e.g. before the items arrive.
     */
    val selected: SubGenreFilter?
        get() = items.firstOrNull { it.id == selectedId }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(RadioButton(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.button.text = item.name
        holder.button.isChecked = item.id == selectedId
        holder.button.setOnClickListener {
            selectedId = item.id
            // Rebinding all rows is what unchecks the former choice, since the buttons share no
            // radio group.
            notifyDataSetChanged()
        }
    }
}
