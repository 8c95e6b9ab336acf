package userplan

import androidx.lifecycle.ViewModel
import app.data.repository.StartRepository
import jp.co.valvilio.rakukatsu.app.data.dto.StartUserPlan
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * The user's plans as the start data reports them, which decide how far back the health date
 * inputs go. Each read asks the server again, so a plan changed since the last screen counts at
 * once; a failed request (not logged in, offline) reads as no plan, that is free.
 */
internal class StartUserPlanViewModel(private val startRepository: StartRepository) : ViewModel() {

    val plans: List<StartUserPlan>?
        get() = try {
            // The date inputs read this while they build their calendar, so it is fetched there
            // and then; the request itself runs on the repository's io dispatcher.
            runBlocking { startRepository.fetchStartData().user_plan }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
}
