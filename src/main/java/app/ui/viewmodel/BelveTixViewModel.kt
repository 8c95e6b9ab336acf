package app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.LoginManager
import app.data.repository.BelveTixRepository
import app.model.SingleLiveEvent
import jp.co.valvilio.rakukatsu.app.data.dto.BelveTixListData
import kotlinx.coroutines.launch

/**
 * One stamp rally's detail. The detail loads on creation; startEvent and refreshEvent frame each
 * load, and a failed load posts its message id on belveTixCountEvent.
 */
class BelveTixViewModel(
    val belveTixId: Int,
    private val loginManager: LoginManager,
    val belveTixRepository: BelveTixRepository
) : ViewModel() {

    val belveTixList = MutableLiveData<BelveTixListData>()
    val startEvent = SingleLiveEvent<Unit>()
    val refreshEvent = SingleLiveEvent<Unit>()

    /** Message id of the last failed load. */
    val belveTixCountEvent = SingleLiveEvent<Int>()

    /** Answer to the stamp button: true opens the stamp sheet, false asks for a login first. */
    val belveTixCountSignal = SingleLiveEvent<Boolean>()
    val retryEvent = SingleLiveEvent<Unit>()

    init {
        load()
    }

    fun load() {
        viewModelScope.launch {
            FetchBelveTixDetailCoroutine(this@BelveTixViewModel).fetchBelveTixDetail()
        }
    }

    fun onStampButtonClick() {
        belveTixCountSignal.value = loginManager.isLoggedIn()
    }

    fun retry() {
        retryEvent.call(Unit)
    }
}
