/*
 * Bounds a date picker from today to the end of next month, and stores the picked dates in a view
 * model scoped to the event search navigation graph, so other screens in that graph see the same
 * selection.
 */
package jp.co.valvilio.rakukatsu.app.ui.fragment

import androidx.navigation.fragment.findNavController
import base.BaseDateInputFragment
import filter.DateSelectionType
import jp.co.valvilio.senior.app.R
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.TemporalAdjusters
import yg.EventSearchViewModel2

class EventSearchFilterDateInputFragment : BaseDateInputFragment(R.layout.fragment_search_filter_date_input) {

    override val minDate: LocalDate
        get() = LocalDate.now()

    /**
     * Last day of the month after the current one, so if today is 10 March the latest selectable
     * date is 30 April.
     */
    override val maxDate: LocalDate
        get() = LocalDate.now().plusMonths(1).with(TemporalAdjusters.lastDayOfMonth())

    override val defaultDate: LocalDate
        get() = LocalDate.now()

    override fun getSelectedDates(): List<LocalDate> = viewModel.dates

    override fun setSelectedDates(selectedDate: List<LocalDate>) {
        // An empty list resets the selection type, raw dates and formatted text together, so the
        // filter reads as unset.
        if (selectedDate.isNotEmpty()) {
            viewModel.updateDateSelectionType(DateSelectionType.SELECTED)
            viewModel.dates = selectedDate
            viewModel.selectedDates.value = viewModel.formatDates(selectedDate)
        } else {
            viewModel.updateDateSelectionType(null)
            viewModel.dates = emptyList()
            viewModel.selectedDates.value = null
        }
        // Runs after all three view-model fields are written.
        super.onDatesChanged(null)
    }

    // Scoped to the event search navigation graph
    private val viewModel: EventSearchViewModel2 by viewModel<EventSearchViewModel2>(
        owner = { ViewModelOwner.from(findNavController().getViewModelStoreOwner(R.id.nav_graph_event_search)) }
    )
}
