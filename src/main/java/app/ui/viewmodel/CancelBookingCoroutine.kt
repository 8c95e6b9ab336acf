/*
 * Cancels the booking shown on the event detail screen, running the repository call on the
 * repository's dispatcher and reporting the outcome through the view model's state and one-shot
 * events.
 */
package app.ui.viewmodel

import app.model.Resource
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.withContext
import retrofit2.HttpException as ApiException

suspend fun cancelBookingCoroutine(viewModel: EventDetailViewModel) {
    // Without a loaded booking id nothing happens, not even the loading state.
    val bookingId = viewModel.eventDetailState.value?.data?.bookingId ?: return
    viewModel.eventDetailState.value = Resource.loading(viewModel.eventDetailState.value?.data)
    try {
        withContext(viewModel.bookingRepository.dispatchersProvider.dispatcher) {
            viewModel.bookingRepository.cancelBooking(
                bookingId
            )
        }
        viewModel.clearEventDetail()
        viewModel.messageResId.call(R.string.event_cancelled)
    } catch (e: ApiException) {
        // A bad request closes the screen instead of showing an error state.
        if (viewModel.isBadRequest(e)) {
            viewModel.backNavigation.call()
        } else {
            viewModel.eventDetailState.value = Resource.error(e)
        }
    } catch (e: Exception) {
        viewModel.eventDetailState.value = Resource.error(e)
    }
}
