/*
 * Supplies Notice rows to a list view through BaseAdapter with a tag-stored view holder. A row is
 * inflated only when no recycled view is offered, and its holder is kept in the view's tag for
 * reuse. The notice list is fixed at construction, and each item id is simply its position.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import jp.co.valvilio.rakukatsu.app.data.dto.Notice
import jp.co.valvilio.senior.app.R

class NoticeAdapter(context: Context, private val notices: List<Notice>) : BaseAdapter() {

    private var inflater: LayoutInflater? = LayoutInflater.from(context)

    override fun getCount(): Int = notices.size

    override fun getItem(position: Int): Any = notices[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val viewHolder: NoticeViewHolder

        if (convertView == null) {
            // With a null parent, the root layout_* attributes of the row layout are not applied
            // when inflating.
            view = inflater!!.inflate(R.layout.list_item_notice, null)
            viewHolder = NoticeViewHolder(view)
            view.tag = viewHolder
        } else {
            view = convertView
            // This cast assumes every recycled view came from this adapter and carries a
            // NoticeViewHolder tag, and it throws otherwise.
            viewHolder = view.tag as NoticeViewHolder
        }

        val notice = notices[position]
        viewHolder.titleView.text = notice.title
        viewHolder.providerView.text = notice.provider
        viewHolder.descriptionView.text = notice.description

        return view
    }

    class NoticeViewHolder(view: View?) {
        /**
         * If the view is null or lacks the id, the safe call gives null and the cast to TextView
         * throws.
         */
        var titleView: TextView = view?.findViewById<TextView>(R.id.tv_notice_title) as TextView
        var providerView: TextView = view?.findViewById<TextView>(R.id.tv_notice_provider) as TextView
        var descriptionView: TextView = view?.findViewById<TextView>(R.id.tv_notice_description) as TextView
    }
}
