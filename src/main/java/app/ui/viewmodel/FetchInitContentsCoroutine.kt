/*
 * Fetches the event detail setup on the repository dispatcher, stores it as mapLocation with nulls
 * made empty, and shows its first value as the title; errors leave both untouched.
 */
package app.ui.viewmodel

import kotlinx.coroutines.withContext

suspend fun fetchInitContentsCoroutine(viewModel: EventDetailViewModel) {
    try {
        viewModel.mapLocation =
            withContext(viewModel.eventRepository.dispatchersProvider.dispatcher) {
                viewModel.eventRepository.fetchEventDetailInitConfig()
            }.let { Pair(it.first.orEmpty(), it.second.orEmpty()) }
        viewModel.titleText.value = viewModel.mapLocation.first
    } catch (e: Exception) {
        // failures are ignored
    }
}
