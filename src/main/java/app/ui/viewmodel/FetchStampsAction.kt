package app.ui.viewmodel

import app.model.Resource
import jp.co.valvilio.rakukatsu.app.data.api.response.BelveTixDataResponse
import app.data.repository.fetchBelveTixSheetContinuation
import kotlinx.coroutines.withContext
import timber.log.Timber

class FetchStampsAction(private val viewModel: BelveTixViewModel3) {
    suspend fun run() {
        try {
            val repo = viewModel.belveTixRepository
            // The detail is posted before the sheet is requested, so belveTixList is already
            // updated if the sheet fetch fails.
            val data = repo.fetchBelveTixDetail(viewModel.belveTixId)
            viewModel.belveTixList.postValue(data)
            val dataSheet: BelveTixDataResponse = withContext(repo.dispatchersProvider.io()) {
                repo.fetchBelveTixSheetContinuation(data.id)
            }
            viewModel.applyBelveTixResponse(dataSheet)
        } catch (e: Exception) {
            Timber.e(e.localizedMessage)
            viewModel.stampRallies.postValue(Resource.error(e))
        }
    }
}
