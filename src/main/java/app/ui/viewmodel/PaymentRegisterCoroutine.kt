/*
 * Runs the booking flow as extension functions on PaymentViewModel. register first fetches init
 * contents and, for point payments, stops with a maintenance alert when the current time falls
 * inside the gateway window. It then refreshes the stored user. For card payments it requests a
 * pre-store; otherwise it posts the booking and signals completion. The pre-store result becomes a
 * JSON payload emitted to logEventPayment.
 */
package app.ui.viewmodel

import android.util.Base64
import app.data.enums.EntryStatus
import app.model.DateHelper
import app.model.JsonEncoder
import app.ui.viewmodel.PaymentViewModel.AlertEvent
import jp.co.valvilio.rakukatsu.app.data.api.response.InitContentsResponse
import jp.co.valvilio.rakukatsu.app.data.api.response.PreStoreResponse
import jp.co.valvilio.senior.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

suspend fun PaymentViewModel.register() {
    showSnackbar.call(Unit)
    try {
        val initContents = fetchInitContents()

        if (paymentMethod == "point") {
            val isMaintenance = initContents.payment.gateway.run {
                val nowDate = DateHelper.Clock.now()
                // Both bounds are inclusive: a current time equal to startDate or endDate counts
                // as maintenance.
                nowDate >= startDate && nowDate <= endDate
            }
            if (isMaintenance) {
                closeDialog.call(Unit)
                snackbar.call(AlertEvent(R.string.payment_point_maintenance_message, true))
                return
            }
        }
    } catch (e: Exception) {
        // a failed maintenance check does not stop the booking
    }

    // Any failure here is logged and shows the impossible-booking alert; closeDialog fires in
    // finally after both success and failure.
    try {
        val userData = userRepository.fetchUserInfo()
        userRepository.putUser(userData)

        // Coupon ids are sent only when a coupon was applied; otherwise null is passed.
        val couponIds = if (couponApplied) bookingCouponIds else null
        when (cardSelected) {
            true -> sendPreStore(bookingRepository.preStore(userData, eventId, paymentMethod, couponIds))
            false -> {
                bookingRepository.postBooking(userData, eventId, paymentMethod, couponIds)
                completePayment.call()
            }
        }
    } catch (e: Exception) {
        Timber.e(e.localizedMessage)
        snackbar.call(AlertEvent(R.string.event_detail_impossible_booking_content, false))
    } finally {
        closeDialog.call(Unit)
    }
}

private suspend fun PaymentViewModel.fetchInitContents(): InitContentsResponse {
    // Entered users with a non-empty group type get group-specific contents; all others, including
    // entered users with a null or empty group type, get the default contents.
    if (EntryStatus.fromValue(userPreference.groupEntryStatus) == EntryStatus.ENTERED) {
        val groupId = userPreference.groupType
        return if (groupId.isNullOrEmpty()) {
            staticAPI.initContentsAsync().await()
        } else {
            staticAPI.initContentsAsyncFromGroup(groupId).await()
        }
    }
    return staticAPI.initContentsAsync().await()
}

private fun PaymentViewModel.sendPreStore(preStore: PreStoreResponse) {

    val paymentId = preStore.payment_id
    val kind = effectivePoint
    val itemId = eventId.toString()
    val eventName = getEventNameWithCoupon()
    val price = effectivePoint

    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.JAPAN).apply {
        timeZone = TimeZone.getTimeZone("JST")
    }
    val date = format.format(Date())

    val jsonString = getPaymentAPIPayload(paymentId, kind, itemId, eventName, price, date)
    // Emits a pair: the payload Base64-encoded without line breaks, and the same payload passed
    // through JsonEncoder.
    logEventPayment.call(Base64.encodeToString(jsonString.toByteArray(), Base64.NO_WRAP) to JsonEncoder().encode(jsonString))
}
