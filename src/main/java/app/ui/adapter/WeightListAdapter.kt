/*
 * Shows weights grouped by week, with a header row carrying the period and average, followed by
 * one row per day. The constructor flattens the header-to-rows map into one list, and
 * getItemViewType picks a layout from each item's class. onCreateViewHolder then inflates that
 * layout id directly. WeightRow identity rests on day and WeightHeader identity on period, so
 * weight and average are left out of equality.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.senior.app.R

class WeightListAdapter(
    data: Map<WeightHeader, List<WeightRow>>
) : RecyclerView.Adapter<WeightListAdapter.WeightBaseViewHolder>() {
    /**
     * Filled once in init in the map's iteration order, so {H1: [r1, r2], H2: [r3]} becomes [H1,
     * r1, r2, H2, r3].
     */
    val items: MutableList<WeightListItem>

    // Flattens each header followed by its rows
    init {
        items = ArrayList()
        for ((header, rows) in data) {
            items.add(header)
            for (row in rows) {
                items.add(row)
            }
        }
    }

    /**
     * Formats to one decimal place, so 62 shows as "62.0" and 61.87 as "61.9".
     */
    val weightFormat = DecimalFormat("0.0")

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Any item that is not a WeightRow gets the header layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item is WeightRow) {
            R.layout.list_item_weight
        } else {
            R.layout.list_item_weight_header
        }
    }

    override fun onBindViewHolder(holder: WeightBaseViewHolder, position: Int) {
        val item = items[position]
        // Both the item and the holder type must match, and a mismatch binds nothing. A null
        // weight is shown as an empty string.
        if (item is WeightRow && holder is WeightRowViewHolder) {
            holder.dateView.text = App.instance.getString(R.string.weight_list_row_date, item.day)
            holder.weightView.text = App.instance.getString(
                R.string.weight_list_row_weight,
                item.weight?.let { weightFormat.format(it) } ?: ""
            )
        } else if (item is WeightHeader && holder is HeaderViewHolder) {
            holder.periodView.text = App.instance.getString(
                R.string.weight_list_header_period,
                item.week,
                item.fromDay,
                item.toDay
            )
            holder.averageView.text = App.instance.getString(
                R.string.weight_list_header_weight,
                weightFormat.format(item.average)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeightBaseViewHolder {
        // The view type is itself the layout id to inflate, using the application context from
        // App.instance.
        val view = LayoutInflater.from(App.instance).inflate(viewType, parent, false)
        return if (viewType == R.layout.list_item_weight) {
            WeightRowViewHolder(view)
        } else {
            HeaderViewHolder(view)
        }
    }

    interface WeightListItem

    open class WeightBaseViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(
        itemView
    )

    internal class WeightRowViewHolder internal constructor(itemView: View) :
        WeightBaseViewHolder(itemView) {
        val dateView: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_date)!! }
        val weightView: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_weight_value)!! }
    }

    internal class HeaderViewHolder(itemView: View) : WeightBaseViewHolder(itemView) {
        val periodView: TextView by lazy { itemView.findViewById<TextView>(R.id.period)!! }
        val averageView: TextView by lazy { itemView.findViewById<TextView>(R.id.average_kg)!! }
    }

    data class WeightRow(
        val day: Int,
        var weight: Double?
    ) : WeightListItem, Comparable<WeightRow> {
        /**
         * Orders by day. Rows with the same day compare as 0 because equals looks only at day.
         */
        override fun compareTo(other: WeightRow): Int {
            return when {
                this == other -> 0
                day < other.day -> -1
                else -> 1 // day >= other.day
            }
        }

        // Rows are identified by their day only
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as WeightRow
            return day == other.day
        }

        override fun hashCode(): Int = day
    }

    data class WeightHeader(
        val week: Int,
        val fromDay: Int,
        val toDay: Int,
        var average: Double = 0.0
    ) : WeightListItem, Comparable<WeightHeader> {
        /**
         * Returns -1 when either week or fromDay is smaller, and 1 otherwise unless the periods
         * are equal. Week 2 from day 8 against week 1 from day 1 gives 1.
         */
        override fun compareTo(other: WeightHeader): Int {
            return when {
                this == other -> 0
                week < other.week || fromDay < other.fromDay -> -1
                else -> 1
            }
        }

        // The average is not part of a header's identity
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as WeightHeader
            if (week != other.week) return false
            if (fromDay != other.fromDay) return false
            return toDay == other.toDay
        }

        /**
         * Combines the same three fields as equals, so week 1, fromDay 1, toDay 7 hashes to
         * (1*31+1)*31+7 = 999.
         */
        override fun hashCode(): Int = (week * 31 + fromDay) * 31 + toDay

        /**
         * Unlike equals, the text includes average.
         */
        override fun toString(): String =
            "Header(week=$week, fromDay=$fromDay, toDay=$toDay, average=$average)"
    }
}
