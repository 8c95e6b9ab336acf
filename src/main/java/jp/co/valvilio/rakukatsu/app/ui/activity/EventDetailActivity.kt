/*
 * Hosts an event's detail screen, choosing the plain or booked fragment from the loaded detail and
 * turning the view model's one-shot events into dial, map, payment, facility and login screens.
 * The view model is built with the integer event id from the launch intent, or 0 when it is
 * absent. onCreate then runs onNewIntent, so a scheduleId query parameter in a deep link can
 * replace that id. Loading states drive a spinner HUD. Request codes 10 and 5 route results back:
 * a successful payment closes this screen and opens the confirmation, and a successful login
 * reloads the detail.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import app.model.AnalyticsTracker
import app.model.LoadState
import app.switchmap.loadstate.BaseActivity
import app.ui.screens.BookedEventFragment
import app.ui.screens.EventDetailFragment
import app.ui.viewmodel.EventDetailViewModel
import com.kaopiz.kprogresshud.KProgressHUD
import jp.co.valvilio.rakukatsu.app.data.dto.EventDetailData
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Shows the details of an event, or its booked view once the event has been booked.
 */
class EventDetailActivity : BaseActivity() {

    private val eventIdKey: String by lazy { getString(R.string.event_detail_key_event_id) }
    /**
     * The id is read only when the view model is first created. A missing extra gives 0.
     */
    private val viewModel: EventDetailViewModel by viewModel { parametersOf(intent.getIntExtra(eventIdKey, 0)) }
    private val analytics: AnalyticsTracker by inject()
    /**
     * Created in onCreate and cleared in onDestroy, so it is null outside that span. The safe
     * calls in setProgressVisible make any call during that time do nothing.
     */
    var progressHud: KProgressHUD? = null

    fun setProgressVisible(visible: Boolean) = when {
        visible -> progressHud?.show()
        else -> progressHud?.dismiss()
    }

    override fun getLayoutResource() = R.layout.activity_new_event_activity

    override fun getDefaultTitle() = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 10: returned from the payment screen
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            // finish() only marks this activity to close. The lines after it still run, so the
            // confirmation screen is started from here.
            finish()
            val confirmationIntent = Intent(this, EventConfirmationBookingActivity::class.java)
            // Forwards the schedule this screen shows, also when a deep link set it.
            confirmationIntent.putExtra(eventIdKey, viewModel.selectedId)
            startActivity(confirmationIntent)
        }

        // 5: returned from the login screen
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            viewModel.refreshEventDetail()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing the launch intent through onNewIntent lets a scheduleId in its data URI replace
        // the extra id before any state is observed.
        onNewIntent(intent)

        progressHud = KProgressHUD.create(this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)

        viewModel.eventDetailState.observe(this, Observer { resource ->
            when (resource.loadState) {
                LoadState.SUCCESS -> {
                    setProgressVisible(false)
                    (resource.data as EventDetailData?)?.let { detail ->
                        val detailView = when {
                            // The booked flag picks both the fragment and the title. For example,
                            // isEventBooked true shows BookedEventFragment under
                            // event_detail_title_booked.
                            detail.isEventBooked -> BookedEventFragment()
                            else -> EventDetailFragment()
                        }
                        setScreenTitle(getString(when {
                            detail.isEventBooked -> R.string.event_detail_title_booked
                            else -> R.string.event_detail_title
                        }))
                        // replace removes whatever fragment an earlier SUCCESS put in the
                        // container, so repeated loads do not stack fragments.
                        with(supportFragmentManager.beginTransaction()) {
                            replace(R.id.eventDetailContainer, detailView)
                            commit()
                        }
                    }
                }
                // Any state other than SUCCESS or LOADING leaves the spinner as it is.
                LoadState.LOADING -> setProgressVisible(true)
                else -> {}
            }
        })

        // closeScreen swaps in the booked view without reloading the detail or changing the title.
        viewModel.closeScreen.awaitInLifecycleOwner(this, Observer {
            val detailView = BookedEventFragment()
            with(supportFragmentManager.beginTransaction()) {
                replace(R.id.eventDetailContainer, detailView)
                commit()
            }
        })

        viewModel.phoneEvent.awaitInLifecycleOwner(this, Observer { phoneNumber ->
            phoneNumber?.let {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                val uri = Uri.parse("tel:$phoneNumber")
                val dialPhoneIntent = Intent(Intent.ACTION_DIAL, uri)
                try {
                    startActivity(dialPhoneIntent)
                    // Returning here skips the toast, so the toast shows only when no activity can
                    // handle the dial intent.
                    return@Observer
                } catch (ex: ActivityNotFoundException) {
                    // No app can handle the dial request.
                }
                Toast.makeText(this, "There are no phone clients installed.", Toast.LENGTH_SHORT).show()
            }
        })

        viewModel.addressEvent.awaitInLifecycleOwner(this, Observer { address ->
            address?.let {
                // The 0,0 centre with a q= query lets a map app search for the encoded address
                // text. resolveActivity checks that some app can take the intent before it is
                // started.
                val locationUri = "geo:0,0?q=${Uri.encode(address)}"
                val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(locationUri))
                if (mapIntent.resolveActivity(packageManager) != null) {
                    startActivity(mapIntent)
                } else {
                    Toast.makeText(this, getString(R.string.event_detail_error_no_google_map_installed), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        })

        viewModel.selectedIdEvent.awaitInLifecycleOwner(this, Observer { id ->
            val paymentScreen = Intent(this, PaymentActivity::class.java)
            paymentScreen.putExtra("event", id)
            // Request code 10 ties the payment result back to onActivityResult.
            startActivityForResult(paymentScreen, 10)
        })

        viewModel.facilityIdEvent.awaitInLifecycleOwner(this, Observer { facilityId ->
            val facilityDetailScreen = Intent(this, FacilityDetailActivity::class.java)
            facilityDetailScreen.putExtra("facilityCode", facilityId)
            startActivity(facilityDetailScreen)
        })

        viewModel.loginCompleted.awaitInLifecycleOwner(this, Observer {
            val loginScreen = Intent(this, LoginActivity::class.java)
            loginScreen.putExtra("URL", "https://login.example/rms/nid/login?service_id=SERVICE_ID")
            // Request code 5 makes a successful login refresh the detail in onActivityResult.
            startActivityForResult(loginScreen, 5)
        })
    }

    override fun onDestroy() {
        // Dismisses the HUD while the window still exists. Setting it to null afterwards stops
        // later calls from reaching it.
        progressHud?.dismiss()
        super.onDestroy()
        progressHud = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Only a data URI whose scheduleId parses as an integer changes the selection. For
        // example, ?scheduleId=42 selects 42, while a missing or non-numeric value keeps the
        // current id.
        val eventId = intent?.data?.getQueryParameter("scheduleId")
                ?.toIntOrNull()

        eventId?.let {
            viewModel.setSelectedId(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // The booking-history flag picks which screen name is logged, defaulting to the event
        // detail screen.
        val screenNameIdentifier = if (intent.getBooleanExtra("IS_FROM_BOOKING_HISTORY_LIST", false))
            "2.2.2_booking_history_details_screen" else "1.3.3_event_detail_screen"
        analytics.firebaseAnalytics.setCurrentScreen(this, screenNameIdentifier, null)
    }
}
