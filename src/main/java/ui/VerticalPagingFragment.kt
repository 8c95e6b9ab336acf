package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import event.MutableLiveEvent
import jp.co.valvilio.senior.app.R

/**
 * A vertical list that its parent screen fills page by page: the parent's [Listener] gives the
 * adapter and the items, and is told when the end of the list is reached.
 */
open class VerticalPagingFragment<T, VH : RecyclerView.ViewHolder> : Fragment() {

    /** The parent screen's side of the list. */
    interface Listener<T, VH : RecyclerView.ViewHolder> {
        fun pagingAdapter(): PagingAdapter<T, VH>
        fun currentItems(): List<T>
        fun dividerRes(): Int?
        fun liveItems(): LiveData<List<T>>
        fun restoreScrollPosition()
        fun addScrollListener()
        /** Fires when the list starts again from its first page. */
        fun resetEvent(): MutableLiveEvent<Unit>
        /** The end of the list was reached: load the next page. */
        fun loadNextPage() {}
    }

    /** An adapter showing [items]. */
    abstract class PagingAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
        open var items: List<T> = emptyList()

        override fun getItemCount(): Int = items.size
    }

    var verticalPagingLayoutListener: Listener<T, VH>? = null

    /** The same listener, as the screens that do not name the item type set it. */
    var listener: Listener<*, *>?
        get() = verticalPagingLayoutListener
        set(value) {
            @Suppress("UNCHECKED_CAST")
            verticalPagingLayoutListener = value as Listener<T, VH>?
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            id = R.id.recyclerViewInMoE2023VerticalPagingLayout
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutManager = LinearLayoutManager(inflater.context)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A child restored by the fragment manager has lost its parent's listener: it stays empty
        // until the parent sets up a new one.
        val listener = verticalPagingLayoutListener ?: return
        val recyclerView = view as RecyclerView
        val adapter = listener.pagingAdapter()
        recyclerView.adapter = adapter
        listener.dividerRes()?.let { res ->
            ContextCompat.getDrawable(requireContext(), res)?.let { divider ->
                recyclerView.addItemDecoration(
                    DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply { setDrawable(divider) }
                )
            }
        }
        listener.liveItems().observe(viewLifecycleOwner) { items ->
            adapter.items = items.orEmpty()
            @Suppress("NotifyDataSetChanged")
            adapter.notifyDataSetChanged()
            listener.restoreScrollPosition()
        }
        listener.resetEvent().observeEvent(viewLifecycleOwner) { recyclerView.scrollToPosition(0) }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) listener.loadNextPage()
            }
        })
        listener.addScrollListener()
    }
}
