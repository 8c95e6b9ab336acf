package app.ui.viewmodel

import kotlinx.coroutines.withContext

/**
 * Checks the logged-in user's data on the server (auth/user/info_check); when it is incomplete,
 * userEvent asks the screen to send the user to the member-info update page. A failed request
 * leaves loaded false, so the next refreshUser tries again.
 */
suspend fun refreshUserCoroutine(viewModel: UserViewModel) {
    try {
        val response = withContext(viewModel.userRepository.dispatchersProvider.dispatcher) {
            viewModel.userRepository.checkUserData()
        }
        viewModel.loaded = true
        if (!response.result) {
            viewModel.userEvent.call(Unit)
        }
    } catch (e: Exception) {
    }
}
