/*
 * Lets the user pick one sub-genre of a genre for the event search filter. Each observer and the
 * submit listener report back through onIndexedValue, which tells them apart by their class. The
 * loaded list fills the adapter, and submitting writes the adapter's selection into the shared
 * search view model and leaves the screen. Because that view model is scoped to the event search
 * graph, the previous screen can read the new filter after this one is popped. The binding exists
 * only between onCreateView and onDestroyView.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import jp.co.valvilio.senior.app.R
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import event.IndexedValueHandler
import jp.co.valvilio.rakukatsu.app.data.dto.SubGenreFilter
import qg.FragmentFilterSubGenreBinding
import ug.DetailObserver
import ug.FilterSubGenreClickListener
import ug.FilterSubGenreMessageObserver
import ug.FilterSubGenreSelectObserver
import ug.FriendDetailErrorObserver
import ug.FriendDetailObserver
import vg.SubGenreAdapter
import wg.BaseFragment2
import wg.FilterViewModel
import yg.BaseViewModel
import yg.EventSearchViewModel2
import yg.LoadSubGenresAction

class FilterSubGenreFragment : BaseFragment2(), IndexedValueHandler {

    /**
     * Navigation arguments; genreId is used both to load the list and as the fallback for the
     * preselected item.
     */
    val filterViewModel: FilterViewModel by navArgs()

    // Shared with the other screens of the event search navigation graph
    val eventSearchViewModel: EventSearchViewModel2 by sharedViewModel(owner = {
        ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_event_search))
    })

    override val screenName: String? = "1.3.1.2_filter_sub_genre"

    /**
     * Cleared in onDestroyView so the fragment does not hold the view tree after its view is gone,
     * which is why every later use goes through ?.
     */
    private var binding: FragmentFilterSubGenreBinding? = null

    private var subGenreAdapter: SubGenreAdapter? = null

    override val baseViewModel: BaseViewModel
        get() = eventSearchViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFilterSubGenreBinding.inflate(LayoutInflater.from(context))
        // The !! cannot fail here because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.submitSubGenre?.setOnClickListener(FilterSubGenreClickListener(this, 9))

        // Every observer is tied to viewLifecycleOwner, so the registrations end with the view and
        // are made again when the view is recreated.
        eventSearchViewModel.run {
            messageEvent.observe(viewLifecycleOwner, FilterSubGenreMessageObserver(this@FilterSubGenreFragment, 14))
            selectEvent.observe(viewLifecycleOwner,
                FilterSubGenreSelectObserver(this@FilterSubGenreFragment, 16)
            )
            detailEvent.observe(viewLifecycleOwner, DetailObserver(this@FilterSubGenreFragment, 15))
            errorEvent.observe(viewLifecycleOwner, FriendDetailErrorObserver(this@FilterSubGenreFragment, 12))
            friendDetailEvent.observe(
                viewLifecycleOwner,
                FriendDetailObserver(this@FilterSubGenreFragment, 16)
            )
        }

        // The preselection prefers the filter already chosen and falls back to the genre argument.
        // For example, with no selected filter and genreId 3, the adapter starts with 3.
        val adapter = SubGenreAdapter(
            eventSearchViewModel.selectedFilter.value?.id ?: filterViewModel.genreId
        ).also {
            subGenreAdapter = it
        }
        binding?.subGenreList?.adapter = adapter

        // The load starts only after the adapter is attached, so the loaded list always has an
        // adapter to go into.
        eventSearchViewModel.execute(true, false, action = LoadSubGenresAction(eventSearchViewModel, filterViewModel.genreId))
    }

    /** The sub-genres loaded, and the submit button (9): the choice goes to the filter. */
    @Suppress("UNCHECKED_CAST")
    override fun onIndexedValue(source: Class<*>, index: Int, value: Any?) {
        when (source) {
            // A null value or a value that is not a list leaves the adapter empty rather than
            // failing.
            ug.FriendDetailObserver::class.java -> subGenreAdapter?.items = (value as? List<SubGenreFilter>).orEmpty()
            ug.FilterSubGenreClickListener::class.java -> {
                eventSearchViewModel.updateSubGenreFilter(subGenreAdapter?.selected)
                // The selection is stored before the pop, so the screen below reads the updated
                // filter.
                findNavController().popBackStack()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared model's LiveData outlives this fragment and resends its last value to new
        // observers, so the message flag is reset to false on the way out.
        eventSearchViewModel.messageEvent.value = false
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
