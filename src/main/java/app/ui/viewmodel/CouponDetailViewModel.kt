/*
 * Shows one coupon's detail to a logged-in user. fetchCouponData loads couponId from the
 * repository on the repository's dispatcher, then posts the result to coupon or the exception to
 * error. setCouponId swaps the id and refetches. isLoggedIn is read once at construction, so
 * refreshLoginState must run before a fetch can pass the login check if the login state has
 * changed.
 */
package app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.LoginManager
import app.data.repository.CouponRepository
import jp.co.valvilio.rakukatsu.app.data.dto.CouponData
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class CouponDetailViewModel(
    private var couponId: Int,
    private val loginManager: LoginManager,
    private val couponRepository: CouponRepository
) : ViewModel() {

    val coupon = MutableLiveData<CouponData>()
    val isLoggedIn = MutableLiveData<Boolean>(loginManager.isLoggedIn())
    val reloadEvent = MutableLiveData<Unit>()
    val error = MutableLiveData<Throwable>()

    fun setCouponId(id: Int) {
        couponId = id
        fetchCouponData()
    }

    fun fetchCouponData() {
        // A null or false login state skips the fetch without posting any error.
        if (isLoggedIn.value != true) return
        viewModelScope.launch {
            try {
                val response = withContext(couponRepository.dispatchersProvider.dispatcher) {
                    couponRepository.fetchCouponDetail(couponId)
                }
                coupon.value = response
            } catch (e: Exception) {
                Timber.e(e.localizedMessage)
                error.value = e
            }
        }
    }

    fun refreshLoginState() {
        isLoggedIn.value = loginManager.isLoggedIn()
    }

    fun reload() {
        // Only emits reloadEvent; it does not call fetchCouponData.
        reloadEvent.value = Unit
    }
}
