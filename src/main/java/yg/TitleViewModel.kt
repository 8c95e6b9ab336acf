package yg

import androidx.lifecycle.MutableLiveData
import app.model.ResourceProvider
import jp.co.valvilio.senior.app.R

/** The title of the event search result. */
class TitleViewModel(private val resources: ResourceProvider) : BaseViewModel() {

    val title = MutableLiveData<String>()

    fun updateTitle(text: String) {
        title.value = text
    }

    /** The subscription genre lists the events of the member's plan. */
    suspend fun loadSubscription(genreId: Int) {
        title.value = resources.getString(R.string.subscription_plan_title)
    }
}
