/*
 * Loads the coupon list and tracks its load state. fetchCoupons sets loadingState to LOADING and
 * fetches on the repository's dispatcher. It then sets SUCCESS and splits the response into
 * available and ended lists; any exception sets ERROR instead. Tapping a coupon emits its id
 * through selectedCouponId. isLoggedIn follows loginManager only at construction and on
 * refreshLoggedIn.
 */
package app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.LoginManager
import app.data.repository.fetchCoupon
import app.data.repository.CouponRepository
import app.model.LoadState
import app.model.SingleLiveEvent
import app.switchmap.loadstate.CouponCategory
import jp.co.valvilio.rakukatsu.app.data.dto.CouponData
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CouponListViewModel(
    couponCategory: CouponCategory,
    private val couponRepository: CouponRepository,
    private val loginManager: LoginManager
) : ViewModel() {

    val availableCoupons = MutableLiveData<List<CouponData>>()
    val endedCoupons = MutableLiveData<List<CouponData>>()
    val loadingState = MutableLiveData<LoadState>()
    val selectedCouponId = SingleLiveEvent<Int>()
    val isLoggedIn = MutableLiveData<Boolean>(loginManager.isLoggedIn())

    fun selectCoupon(data: CouponData) {
        selectedCouponId.value = data.id
    }

    /**
     * Returns the launched Job, so a caller can cancel or join it.
     */
    fun fetchCoupons() = viewModelScope.launch {
        try {
            loadingState.value = LoadState.LOADING
            val response = withContext(couponRepository.dispatchersProvider.dispatcher) {
                couponRepository.fetchCoupon()
            }
            loadingState.value = LoadState.SUCCESS
            availableCoupons.value = response.available
            endedCoupons.value = response.end
        } catch (e: Exception) {
            // On failure both lists keep whatever values they held before.
            loadingState.value = LoadState.ERROR
        }
    }

    fun refreshLoggedIn() {
        isLoggedIn.value = loginManager.isLoggedIn()
    }
}
