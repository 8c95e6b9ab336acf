/*
 * Shows points history as one flat list in which TitlePointsHistory items become header rows
 * (date, total, facility) and FieldPointsHistory items become detail rows (icon, title, points).
 * setItems replaces the whole list, getItemViewType maps each subtype to a layout id,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it. Header dates are
 * shown in the Asia/Tokyo zone, and the year is left out for dates in the current year.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.ImageLoader
import jp.co.valvilio.rakukatsu.app.data.dto.ActionType
import jp.co.valvilio.rakukatsu.app.data.dto.FieldPointsHistory
import jp.co.valvilio.rakukatsu.app.data.dto.PointsHistory
import jp.co.valvilio.rakukatsu.app.data.dto.TitlePointsHistory
import jp.co.valvilio.senior.app.R
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class PointsHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter keeps its own list, so later changes to the list passed to setItems do not reach
     * it.
     */
    private val items = mutableListOf<PointsHistory>()
    /**
     * Genre icons are loaded from this base followed by the genre id and ".png".
     */
    private val genreImageBaseUrl: String = "https://storage.googleapis.com/senior-website/genres/"

    /** Shows [list] in place of the rows shown before. */
    fun setItems(list: List<PointsHistory>) {
        items.clear()
        items.addAll(list)
        // Redraws every row, because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else, so these two subtypes are the only ones the compiler allows.
        return when (items[position]) {
            is TitlePointsHistory -> R.layout.list_point_label
            is FieldPointsHistory -> R.layout.list_item_point
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the point row gets the header holder.
        return if (viewType == R.layout.list_item_point) {
            FieldPointsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_point, parent, false))
        } else {
            TitlePointsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_point_label, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        items[position].let { item ->
            when (item) {
                is TitlePointsHistory -> {
                    // The current year and the item's date are both taken in Asia/Tokyo, so the
                    // year comparison uses one zone.
                    val currentYear =
                        Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"), Locale.JAPAN).get(Calendar.YEAR)
                    val ld =
                        LocalDate.from(Instant.ofEpochMilli(item.date.time).atZone(ZoneId.of("Asia/Tokyo")))
                    holder as TitlePointsViewHolder
                    // A date in the current year shows as "M月d日", and any other date gets the
                    // "yyyy年" prefix.
                    val formattedText = if (currentYear == ld.year)
                        ld.format(DateTimeFormatter.ofPattern("M月d日"))
                    else
                        ld.format(DateTimeFormatter.ofPattern("yyyy年M月d日"))
                    holder.dateLabelView.text = formattedText

                    holder.totalPointsView.text = "合計: ${item.pointsGranted}"
                    holder.placeView.text = item.facilityName
                }
                is FieldPointsHistory -> {
                    holder as FieldPointsViewHolder
                    // Clears the title first because holders are reused; for a walking entry it
                    // starts with actionedAt and then the name is appended, so actionedAt "A" and
                    // name "B" give "AB", while other types show only the name.
                    holder.titleView.text = ""
                    if (item.actionType == ActionType.WALKING) {
                        holder.titleView.text = item.actionedAt
                    }
                    holder.pointsView.text = item.pointsGranted.toString()
                    holder.titleView.text = holder.titleView.text.toString() + item.name

                    // Walking and weighting entries use fixed icons; every other type uses a genre
                    // image from the base URL, or a default image when the genre id is 0.
                    when (item.actionType) {
                        ActionType.WALKING -> {
                            ImageLoader.loadImage(holder.iconView, R.mipmap.ic_step_history)
                        }
                        ActionType.WEIGHTING -> {
                            ImageLoader.loadImage(holder.iconView, R.drawable.ic_weight_history)
                        }
                        else -> {
                            if (item.imageGenreId == 0) {
                                // デフォルトの画像
                                ImageLoader.loadImage(holder.iconView, R.drawable.img_error)
                            } else {
                                ImageLoader.loadImage(holder.iconView, genreImageBaseUrl + item.imageGenreId + ".png")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up its views once at construction; !! throws if the layout lacks an id.
     */
    class TitlePointsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dateLabelView: TextView = itemView.findViewById(R.id.tv_date_label)!!
        val totalPointsView: TextView = itemView.findViewById(R.id.tv_total_point)!!
        val placeView: TextView = itemView.findViewById(R.id.tv_place)!!
    }

    class FieldPointsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView = itemView.findViewById(R.id.iv_clear_event_icon)!!
        val titleView: TextView = itemView.findViewById(R.id.tv_clear_event_title)!!
        val pointsView: TextView = itemView.findViewById(R.id.tv_clear_point)!!
    }
}
