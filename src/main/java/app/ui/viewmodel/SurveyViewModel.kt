/*
 * Appends the given string to a fixed survey address and emits the resulting URL once through
 * surveyUrl.
 */
package app.ui.viewmodel

import androidx.lifecycle.ViewModel
import app.model.SingleLiveEvent

class SurveyViewModel : ViewModel() {
    var surveyUrl = SingleLiveEvent<String>()
    fun openSurvey(params: String) {
        val url = "https://surveys.example/app/enquete/$params"
        surveyUrl.call(url)
    }
}
