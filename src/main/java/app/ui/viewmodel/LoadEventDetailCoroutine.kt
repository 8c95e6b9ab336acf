package app.ui.viewmodel

import app.model.Resource

/**
 * Fetches the event of [EventDetailViewModel2.eventId] for the signed-in state of the login
 * manager; a failure keeps the data shown before the reload.
 */
suspend fun loadEventDetailCoroutine(viewModel: EventDetailViewModel2) {
    try {
        val detail = viewModel.eventRepository.fetchEventDetail(viewModel.eventId, viewModel.loginManager.isLoggedIn())
        viewModel.eventDetail.value = Resource.success(detail)
    } catch (e: Exception) {
        viewModel.eventDetail.value = Resource.error(e, viewModel.eventDetail.value?.data)
    }
}
