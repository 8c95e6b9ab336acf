/*
 * Drives the payment-choice screen for booking an event: it loads the event, decides which of
 * local, point and card payment to offer, and exposes text, flags and one-shot events as LiveData
 * for the view. fetchEvent fills fields from the event through onInitListener, then reads the
 * coupon and the point balance, then recomputes the radio selection, the message and the next
 * button. The onSelect methods turn one payment flag on and the other two off, and onSubmitPayment
 * posts the event id with the chosen method. effectivePoint uses the coupon price instead of the
 * fee while couponApplied is set, so every point check follows the coupon state. When a booking
 * succeeds, onBookingCompleted schedules a reminder alarm for the event start.
 */
package app.ui.viewmodel

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.enums.EntryStatus
import app.data.repository.EventRepository
import app.data.repository.MemberInformationRepository
import app.data.repository.SeniorRepository
import app.data.repository.UserRepository
import app.deeplink.ConnectionType
import app.model.AnalyticsTracker
import app.model.DateHelper
import app.model.SingleLiveEvent
import app.preferences.UserPrefs
import jp.co.valvilio.rakukatsu.app.data.api.StaticAPI
import jp.co.valvilio.rakukatsu.app.data.api.response.CouponResponseChild
import jp.co.valvilio.rakukatsu.app.data.dto.EventData
import jp.co.valvilio.rakukatsu.app.data.dto.PointSummaryDetailData
import jp.co.valvilio.rakukatsu.app.receiver.ReminderBroadcastReceiver
import jp.co.valvilio.rakukatsu.app.App
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * eventId is a var because initViewModel can switch the screen to another event and reload it.
 */
class PaymentViewModel(
    internal var eventId: Int,
    val userPreference: UserPrefs,
    internal val userRepository: UserRepository,
    val memberInformationRepository: MemberInformationRepository,
    val eventRepository: EventRepository,
    internal val bookingRepository: SeniorRepository,
    internal val staticAPI: StaticAPI,
    private val analytics: AnalyticsTracker
) : ViewModel() {
    /**
     * The user's point balance, set only by showPointUse; it stays 0 until a point summary is
     * loaded, so earlier point checks compare against zero.
     */
    private var totalPoint: Int = 0
    internal var cardSelected: Boolean = false
    /**
     * Readable from outside but set only here, by setupCoupon and by the two updatePointButton
     * methods; effectivePoint reads it.
     */
    var couponApplied = false
        private set
    /**
     * Price after the coupon, taken from the booking_coupons entry whose coupon_id matches the
     * first coupon; null when there is no match, and effectivePoint then falls back to fee.
     */
    private var couponDiscount: Int? = null
    private var onlineEvent = false
    private var bookedEvent: EventData? = null
    /**
     * A fee of 0 marks a free event, see isFreeEvent.
     */
    private var fee: Int = 0
    /**
     * Holds "local", "point" or "card"; it changes only when a checked handler receives true, so
     * unchecking every option keeps the last value.
     */
    var paymentMethod: String = "local"
        private set
    /**
     * These start as true and are overwritten in onInitListener from the organizer's disabled
     * flags.
     */
    private var localPaymentAllowed: Boolean = true
    private var pointPaymentAllowed: Boolean = true
    private var cardPaymentAllowed: Boolean = true
    // bind data
    val textEventName = MutableLiveData("")
    val textOrganizerName = MutableLiveData("")
    val textPrice = MutableLiveData("")
    val textEventDate = MutableLiveData("")
    val textAddress = MutableLiveData("")
    val textGrantPoint = MutableLiveData("")
    /**
     * True only while alertDialog holds a pair with a non-zero resource id; see showAlert.
     */
    val showAlertDialog = MutableLiveData(false)
    val alertDialog = MutableLiveData<Pair<Int, String>>()
    val remainTime = MutableLiveData<Notes>()
    val submitData = MutableLiveData<Pair<Int, String>>()
    val imageUrl = MutableLiveData<List<String>>()
    val snackbar = SingleLiveEvent<AlertEvent>()
    val messageText = MutableLiveData<Int>()
    val freeEventFlg = MutableLiveData(false)
    val checkPoint = MutableLiveData(true)
    val showLocalPaymentRadio = MutableLiveData(false)
    val showPointRadio = MutableLiveData(false)
    val showCardRadio = MutableLiveData(false)
    val showMessageText = MutableLiveData(false)
    val enableNextButton = MutableLiveData(false)
    val labelbtn = MutableLiveData(R.string.payment_booking_submit)
    // event
    val showSnackbar = SingleLiveEvent<Unit>()
    val closeDialog = SingleLiveEvent<Unit>()
    val showCoupon = MutableLiveData(false)
    val couponTitle = MutableLiveData("")
    val couponDate = MutableLiveData("")
    val couponDescription = MutableLiveData("")
    val couponNotes = MutableLiveData("")
    val localPaymentFlg = MutableLiveData(true)
    val pointPaymentFlg = MutableLiveData(false)
    val cardPaymentFlg = MutableLiveData(false)
    /**
     * One id is appended each time fetchEvent finds a coupon, and the list is never cleared here.
     */
    internal val bookingCouponIds = arrayListOf<Int>()
    val onlinePaymentFlg = MutableLiveData(false)
    // event
    val completePayment = SingleLiveEvent<Unit>()
    val logEventPayment = SingleLiveEvent<Pair<String, String>>()
    val bookingCompleted = SingleLiveEvent<Unit>()

    val isFreeEvent : Boolean get()  = fee == 0

    // the coupon price replaces the fee while a coupon is applied
    val effectivePoint : Int get()   = if (couponApplied && couponDiscount != null) couponDiscount!! else fee

    /**
     * This tests the price, not the balance: a coupon price of 30 makes it true whatever the user
     * holds.
     */
    val isPointInsufficient : Boolean get() =  effectivePoint < MIN_REQUIRED_POINT

    fun onSelectCardPayment() = with(this) {
        onPaymentTypeLocalChecked(false)
        onPaymentTypePointChecked(false)
        onPaymentTypeCardChecked(true)
    }

    fun onSelectLocalPayment() = with(this) {
        onPaymentTypeLocalChecked(true)
        onPaymentTypePointChecked(false)
        onPaymentTypeCardChecked(false)
    }

    fun onSelectPointPayment() = with(this) {
        onPaymentTypeLocalChecked(false)
        onPaymentTypePointChecked(true)
        onPaymentTypeCardChecked(false)
    }

    /**
     * Unchecking only clears the flag; paymentMethod and the button label keep their values.
     */
    fun onPaymentTypeLocalChecked(isChecked: Boolean) = with(this) {
        localPaymentFlg.value = isChecked
        if (isChecked) {
            paymentMethod = "local"
            labelbtn.value = R.string.payment_booking_submit
        }
    }

    fun onPaymentTypePointChecked(isChecked: Boolean) = with(this) {
        pointPaymentFlg.value = isChecked
        if (isChecked) {
            paymentMethod = "point"
            labelbtn.value = R.string.payment_booking_submit
        }
    }

    /**
     * Card is the only option that also sets cardSelected and uses its own submit label.
     */
    fun onPaymentTypeCardChecked(isChecked: Boolean) = with(this) {
        cardSelected = isChecked
        cardPaymentFlg.value = isChecked
        if (isChecked) {
            paymentMethod = "card"
            labelbtn.value = R.string.payment_booking_submit_card
        }
    }

    /**
     * postValue lets this run off the main thread; the observer receives the latest pair.
     */
    fun onSubmitPayment() = with(this) {
        submitData.postValue(Pair(eventId, paymentMethod))
    }

    /**
     * A zero resource id hides the dialog and leaves the previous alertDialog value in place.
     */
    fun showAlert(alert: Pair<Int, String>) = with(this) {
        showAlertDialog.value = alert.first != 0
        if (alert.first != 0) {
            alertDialog.value = alert
        }
    }

    /**
     * Example: fee 40 goes to showCheckPointError; fee 500 with a balance of 300 does too; fee 500
     * with a balance of 600 goes to showCheckPoint.
     */
    fun updatePointButtonWithoutCoupon() = with(this) {
        couponApplied = false
        if (!pointPaymentAllowed) {
            checkPoint.value = false
        } else if (50 > fee || totalPoint < fee) {
            showCheckPointError()
        } else {
            showCheckPoint()
        }
    }

    fun updatePointButtonWithCoupon() = with(this) {
        couponApplied = true
        if (!pointPaymentAllowed) {
            checkPoint.value = false
        } else if ((couponDiscount ?: 0) < 50 || totalPoint < (couponDiscount ?: 0)) {
            showCheckPointError()
        } else {
            showCheckPoint()
        }
    }

    /**
     * The coupon name is added in full-width parentheses, then the whole text is cut to 255
     * characters, so a 250-character title keeps only the start of the suffix.
     */
    fun getEventNameWithCoupon() = with(this) {
        var eventName = textEventName.value ?: ""
        val couponName = couponTitle.value ?: ""
        if (couponApplied && couponName.isNotEmpty()) {
            eventName += "（クーポン利用:$couponName）"
        }
        val maxLength = 255
        val length = eventName.length.coerceAtMost(maxLength)
        eventName = eventName.substring(0, length)
        return@with eventName
    }

    /**
     * fetchEvent is started without waiting; the contents configuration is then loaded, using the
     * group variant only when the user has entered a group and a group type is stored.
     */
    fun onCreate() = viewModelScope.launch {
        fetchEvent().let { job ->
            val entryStatus = EntryStatus.fromValue(userPreference.groupEntryStatus)
            val contentResponse = if (entryStatus == EntryStatus.ENTERED &&
                !userPreference.groupType.isNullOrEmpty()) {
                staticAPI.initContentsAsyncFromGroup(userPreference.groupType!!).await()
            } else {
                staticAPI.initContentsAsync().await()
            }
            val startDateTime = contentResponse.payment.gateway.startDate
            val endDateTime = contentResponse.payment.gateway.endDate
            val currentPhone = DateHelper.now()
            // the point option is hidden within the gateway's start/end period
            val checkAdminConfig = currentPhone in startDateTime..endDateTime
            if (checkAdminConfig) {
                // Waiting for fetchEvent first keeps its own recomputation from running after this
                // one and showing the point radio again; outside the period the method returns and
                // fetchEvent's result stands.
                job.join()
                showPointRadio.value = false
                updatePaymentTypeButtons()
                updateMessageVisibility()
                updateNextButtonState()
            } else return@launch
        }
    }


    /**
     * register runs in viewModelScope, so it is cancelled together with the ViewModel.
     */
    fun initData() = viewModelScope.launch {
        register()
    }

    /**
     * When the price is at least 50, the dialog shows the shortfall, e.g. effectivePoint 1200 and
     * balance 500 give "700"; below 50 the point option is simply unchecked without a dialog.
     */
    fun showCheckPointError() = with(this) {
        if (effectivePoint >= MIN_REQUIRED_POINT) {
            checkPoint.value = true
            showAlert(
                Pair(
                    R.string.payment_not_available_point,
                    String.format("%,d", (effectivePoint - totalPoint))
                )
            )
        } else {
            checkPoint.value = false
        }
    }

    /**
     * The balance is formatted with grouping separators, e.g. 12345 becomes "12,345".
     */
    fun showCheckPoint() = with(this) {
        showPointRadio.value = true
        checkPoint.value = true
        showAlert(
            Pair(
                R.string.payment_available_point,
                String.format("%,d", totalPoint)
            )
        )
    }

    /**
     * showSnackbar fires when loading starts, and closeDialog fires in finally whether loading
     * succeeds or fails.
     */
    fun fetchEvent() = viewModelScope.launch {
        showSnackbar.value = Unit
        try {
            val response =
                withContext(eventRepository.dispatchersProvider.io) {
                    eventRepository.fetchEventDetailAuthAsync(eventId)
                }
            val data = response.data
            bookedEvent = data
            onInitListener(data)
            // Compared with true because the flag is nullable; only the first coupon in the list
            // is used.
            if (data.coupon_available_flag == true) {
                val coupon = data.coupons!!.first()
                bookingCouponIds.add(coupon.id)
                setupCoupon(coupon)
                couponDiscount =
                    data.booking_coupons?.firstOrNull { it.coupon_id == coupon.id }?.discount_after_fee
            }
            // A free event is checked first, then a price below 50, and only otherwise are the
            // point balance and card option looked up.
            if (isFreeEvent) {
                freeEventFlg.value = true
                checkPoint.value = false
            } else if (isPointInsufficient) {
                showCheckPointError()
            } else {
                // When local payment is the only option offered, the point summary and card radio
                // are skipped and only checkPoint is set.
                if(!(showLocalPaymentRadio.value == true && !pointPaymentAllowed && !cardPaymentAllowed)) {
                    if (pointPaymentAllowed) {
                        val pointSummary =
                            withContext(memberInformationRepository.dispatchersProvider.io) {
                                memberInformationRepository.pointSummaryAsync()
                            }
                        // Only the first entry of the point summary is used for the balance.
                        showPointUse(pointSummary.data[0])
                    }
                    showCardRadio.value = cardPaymentAllowed
                } else {
                    checkPoint.value = true
                }
            }
            // The order matters: the message and the next button read the radio flags that the
            // first call settles.
            updatePaymentTypeButtons()
            updateMessageVisibility()
            updateNextButtonState()
        } catch (e: Exception) {
            Timber.e(e.localizedMessage)
            snackbar.value =
                AlertEvent(R.string.event_detail_impossible_booking_content, true)

        } finally {
            closeDialog.value = Unit
        }
    }

    /**
     * The booking went through: the event's reminder (ReminderBroadcastReceiver) is set for its
     * start, and the screen reports success to the event detail.
     */
    fun onBookingCompleted() {
        // No alarm is set when the event was never loaded or its start date does not parse, but
        // bookingCompleted still fires.
        bookedEvent?.let { event ->
            val start = DateHelper.parseDate(event.event_start_date, "yyyy-MM-dd HH:mm:ss") ?: return@let
            val context = App.context()
            // The event travels as a Parcelable inside a Bundle, both stored under the key
            // "reminder".
            val reminder = Intent(context, ReminderBroadcastReceiver::class.java).setAction("reminder")
                .putExtra("reminder", Bundle().apply { putParcelable("reminder", event) })
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).set(AlarmManager.RTC_WAKEUP, start.time,
                PendingIntent.getBroadcast(context, event.id, reminder, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        }
        bookingCompleted.call()
    }

    /**
     * Passing the current id does nothing, so repeated calls do not reload the same event.
     */
    fun initViewModel(eventId: Int) {
        if (this.eventId == eventId) {
            return
        } else {
            this.eventId = eventId
            fetchEvent()
        }
    }

    /**
     * Example: effectivePoint 800 with a balance of 1000 shows the point option; with a balance of
     * 500 it shows the error with a shortfall of 300.
     */
    fun showPointUse(pointSummaryDetail: PointSummaryDetailData) {
        this@PaymentViewModel.totalPoint = pointSummaryDetail.total_point
        if (effectivePoint <= this@PaymentViewModel.totalPoint) {
            showCheckPoint()
        } else {
            showCheckPointError()
        }
    }

    /**
     * Builds the gateway request as JSON with a single item of quantity 1; grossAmount and the
     * item price are passed separately, and the result is indented by two spaces.
     */
    fun getPaymentAPIPayload(
        paymentId: String, grossAmount: Int, scheduleId: String,
        eventName: String, price: Int, timestamp: String
    ): String {
        val payloadJson = JSONObject()
        payloadJson.put("serviceId", "YOUR_SERVICE_ID")
        payloadJson.put("subServiceId", "YOUR_SERVICE_ID")
        payloadJson.put("paymentId", paymentId)
        payloadJson.put("timestamp", timestamp)
        payloadJson.put("currencyCode", "JPY")
        payloadJson.put("grossAmount", grossAmount)
        // withCapture is sent as the string "false", not as a JSON boolean.
        payloadJson.put("withCapture", "false")
        payloadJson.put("allowedPaymentMethods", JSONArray("[card,point]"))
        payloadJson.put(
            "callbackUrl",
            "https://api-gateway.example/portal-pf/v1/front/booking_payment_step"
        )
        payloadJson.put("languageCode", "ja")

        val itemsJson = JSONArray()

        val item = JSONObject()
        item.put("id", scheduleId)
        item.put("name", eventName)
        item.put("price", price)
        item.put("quantity", 1)
        itemsJson.put(item)

        payloadJson.put("items", itemsJson)
        return payloadJson.toString(2)
    }

    /**
     * Local takes priority over point, and point over card: with local hidden and point and card
     * shown, point is checked. With nothing shown, all three are unchecked and paymentMethod keeps
     * its previous value.
     */
    private fun updatePaymentTypeButtons() {
        onPaymentTypeLocalChecked(showLocalPaymentRadio.value == true)
        onPaymentTypePointChecked(
            (showLocalPaymentRadio.value != true) &&
                    (showPointRadio.value == true)
        )
        onPaymentTypeCardChecked(
            (showLocalPaymentRadio.value != true) &&
                    (showPointRadio.value != true) &&
                    (showCardRadio.value == true)
        )
    }

    /**
     * When local payment is shown, a message appears only if the price is below the point minimum
     * or local is the only option; otherwise a message appears only when point or card is the
     * single option.
     */
    private fun updateMessageVisibility() {
        when {
            showLocalPaymentRadio.value == true -> {
                when {
                    isPointInsufficient -> {
                        messageText.value = R.string.payment_point_notes_message
                        showMessageText.value = true
                    }

                    (showPointRadio.value == false) && (showCardRadio.value == false) -> {
                        messageText.value = R.string.payment_only_local_message
                        showMessageText.value = true
                    }
                }
            }

            showLocalPaymentRadio.value == false
                    && showPointRadio.value == true && showCardRadio.value == false -> {
                messageText.value = R.string.payment_only_point_message
                showMessageText.value = true
            }

            showLocalPaymentRadio.value == false
                    && showPointRadio.value == false && showCardRadio.value == true -> {
                messageText.value = R.string.payment_only_card_message
                showMessageText.value = true
            }

            else -> {
                showMessageText.value = false
            }
        }
    }

    /**
     * A free event can always go on, even when no payment option is shown.
     */
    private fun updateNextButtonState() {
        enableNextButton.value = isFreeEvent
                || showLocalPaymentRadio.value == true
                || showPointRadio.value == true
                || showCardRadio.value == true
    }

    private fun onInitListener(eventData: EventData) {
        textEventName.value = eventData.title        // イベント名
        val eventConnectionTypeIsOnline =
            (ConnectionType.fromValue(eventData.event_type) == ConnectionType.ONLINE)
        textOrganizerName.value = if (eventConnectionTypeIsOnline) {
            "オンライン参加"
        } else {                          // 施設名・会場名
            eventData.organizer_facility.facility_name
        }
        onlineEvent = eventConnectionTypeIsOnline

        onlinePaymentFlg.value = eventConnectionTypeIsOnline
        showLocalPaymentRadio.value = !eventConnectionTypeIsOnline && localPaymentAllowed
        val entryStatus = EntryStatus.fromValue(userPreference.groupEntryStatus)
        // Users who have entered a group see start and end dates on two lines; the others see the
        // start date with only the end time.
        if (entryStatus == EntryStatus.ENTERED) {
            textEventDate.value =                       // イベント日程表示
                DateHelper.formatDate(eventData.event_start_date) +
                        " " + DateHelper.formatTime(eventData.event_start_date) +
                        "〜\n" + DateHelper.formatDate(eventData.event_end_date) +
                        " " + DateHelper.formatTime(eventData.event_end_date)
        } else {
            textEventDate.value =                       // イベント日程表示
                DateHelper.formatDate(eventData.event_start_date) +
                        " " + DateHelper.formatTime(eventData.event_start_date) +
                        "〜" + DateHelper.formatTime(eventData.event_end_date)
        }
        textAddress.value = eventData.organizer_facility.address_text    // 住所
        textGrantPoint.value =                      // 付与ポイント表示
            "${eventData.grant_point}ポイント"
        remainTime.value = Notes(
            eventData.remain_booking_time.day,     // 日
            eventData.remain_booking_time.hour,    // 時間
            eventData.remain_booking_time.minute   // 分
        )
        // 画像設定
        val listImage =
            eventData.images?.sortedWith(ImageOrderComparator())?.map { it.url }
        imageUrl.postValue(listImage)
        fee = eventData.fee
        textPrice.value = String.format("%,d", fee)
        // Each allowed flag is the inverse of the organizer's matching disabled flag.
        localPaymentAllowed = !eventData.organizer_facility.organizer.local_payment_disabled
        showLocalPaymentRadio.value = localPaymentAllowed && !onlineEvent
        pointPaymentAllowed = !eventData.organizer_facility.organizer.point_payment_disabled
        cardPaymentAllowed = !eventData.organizer_facility.organizer.card_payment_disabled

        //トラッキング
        val params = Collections.singletonMap("SelectPayment", eventData.title)
        // Logs the screen with the event title under the SelectPayment key.
        analytics.logEvent("PaymentActivity", params)
    }

    /**
     * Sets couponApplied, but effectivePoint only uses the coupon price once fetchEvent has set
     * couponDiscount after this call.
     */
    private fun setupCoupon(coupon: CouponResponseChild) {
        showCoupon.postValue(true)
        couponApplied = true
        couponTitle.value = coupon.coupon_name
        // Both deadlines use the pattern yyyy/MM/dd HH:mm with the Japan locale and are joined
        // with 〜.
        val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.JAPAN)
        val fmt1 = dateFormat.format(coupon.deadline_start_date)
        val fmt2 = dateFormat.format(coupon.deadline_end_date)
        couponDate.value = "$fmt1〜$fmt2"
        couponDescription.value = coupon.description
        couponNotes.value = coupon.notes
    }

    /**
     * 備考
     * @property day 日
     * @property hour 時
     * @property minute 分
     */
    class Notes(var day: Int, var hour: Int, var minute: Int) {
        /**
         * Equal only for the same class with matching day, hour and minute.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Notes

            if (day != other.day) return false
            if (hour != other.hour) return false
            return minute == other.minute
        }

        /**
         * Folds the fields with 31, e.g. day 1, hour 2, minute 3 gives (1×31+2)×31+3 = 1026.
         */
        override fun hashCode(): Int {
            var result = day
            result = 31 * result + hour
            result = 31 * result + minute
            return result
        }
    }

    /**
     * screenFinishOnCloseDialog tells the view whether to close the screen when the alert is
     * dismissed.
     */
    data class AlertEvent(val msgId: Int, val screenFinishOnCloseDialog: Boolean)

    companion object {
        /**
         * The updatePointButton methods compare against the literal 50, the same number, so the
         * two must change together.
         */
        const val MIN_REQUIRED_POINT: Int = 50
    }
}
