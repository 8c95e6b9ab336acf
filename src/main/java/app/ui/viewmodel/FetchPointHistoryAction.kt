/*
 * Runs one point-history request for a year and month on the repository's IO dispatcher and posts
 * the outcome to the view model's pointsHistory. A JSON data mismatch is shown as an empty success
 * list. Any other exception becomes a NO_NETWORK error.
 */
package app.ui.viewmodel

import app.model.AppError
import app.model.ErrorType
import app.model.Resource
import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.withContext
import timber.log.Timber

class FetchPointHistoryAction(private val viewModel: CheckInViewModel, private val year: Int, private val month: Int) {
    suspend fun run() {
        try {
            val pointsRepo = viewModel.pointRepository
            val result = withContext(pointsRepo.dispatchersProvider.io()) {
                pointsRepo.fetchPointsHistory(
                    year,
                    month
                )
            }
            // toPointsHistory also posts pointMessage, so the message and the list come from the
            // same response.
            viewModel.pointsHistory.postValue(Resource.success(CheckInViewModel.toPointsHistory(viewModel, result)))
        } catch (e: JsonDataException) {
            viewModel.pointsHistory.postValue(Resource.success(emptyList()))
            Timber.d(e.localizedMessage)
        } catch (e: Exception) {
            viewModel.pointsHistory.postValue(Resource.error(AppError(ErrorType.NO_NETWORK), null))
            Timber.d(e.localizedMessage)
        }
    }
}
