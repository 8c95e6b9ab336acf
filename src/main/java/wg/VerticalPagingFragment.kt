package wg

import androidx.recyclerview.widget.RecyclerView

/**
 * The paging list (ui.VerticalPagingFragment) as the ranking screens of this package name it,
 * without naming the item type; they set its [listener].
 */
class VerticalPagingFragment : ui.VerticalPagingFragment<Any?, RecyclerView.ViewHolder>()
