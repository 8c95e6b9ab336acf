package app.ui.viewmodel

import app.model.AppResources
import timber.log.Timber

class FetchBelveTixDetailCoroutine(private val viewModel: BelveTixViewModel) {


	/**
	 * startEvent fires before the fetch. refreshEvent always fires afterwards, on success or
	 * failure.
	 */
	suspend fun fetchBelveTixDetail() {
		viewModel.startEvent.call()
		try {
			try {

				//Fetch the BelveTix detail
				val stampModel = viewModel.belveTixRepository.fetchBelveTixDetail(viewModel.belveTixId)

				//Update the stamp detail view with the response
				viewModel.belveTixList.value = stampModel

			} catch (e: Exception) {
				//Log the exception.
				Timber.e(e.localizedMessage)

				//Post the error message for the exception
				val error = AppResources.errorMessageId(e)
				// On error, belveTixList keeps its previous value and only a message id is
				// posted.
				viewModel.belveTixCountEvent.value = error
			}
		} finally {
			viewModel.refreshEvent.call()
		}
	}
}
