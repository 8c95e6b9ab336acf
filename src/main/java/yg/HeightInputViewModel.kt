package yg

import androidx.lifecycle.MutableLiveData
import app.data.repository.HealthRepository
import jp.co.valvilio.senior.app.R
import app.model.ResourceProvider
import retrofit2.HttpException

/**
 * The height input: [saveHeight] sends the height. [loading] is true while it is sent, [errorMessage]
 * tells a failure, [savedMessage] a success, and [isAccessToken] turns false when the session has
 * ended.
 */
class HeightInputViewModel(
    val healthRepository: HealthRepository,
    val resources: ResourceProvider
) : BaseViewModel() {

    val loading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val savedMessage = MutableLiveData<String>()
    val isAccessToken = MutableLiveData<Boolean>()
}

/** Sends [height] (cm) as the user's height. */
suspend fun HeightInputViewModel.saveHeight(height: Double) {
    loading.value = true
    try {
        val saved = healthRepository.postUserHeight(height)
        savedMessage.value = "%.1f cm".format(saved.body_height)
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        if ((e as? HttpException)?.code() == 401) isAccessToken.value = false
        else errorMessage.value = resources.getString(R.string.graph_repeat_or_friendly_initial_cond_input_errmsg)
    } finally {
        loading.value = false
    }
}
