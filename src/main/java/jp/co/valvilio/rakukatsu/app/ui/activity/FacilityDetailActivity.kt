/*
 * Shows one facility and hands its taps on to other apps and screens. The view model is created
 * with the facilityCode extra, which is 0 when absent, and a deep link's facilityId then replaces
 * that facility through updateFacility. Taps on the address and phone only notify the view model;
 * the map and dial intents start from the address and tel streams it publishes back. Tapping an
 * upcoming schedule opens EventDetailActivity for that schedule, keyed by the event id resource
 * string.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.AnalyticsTracker
import app.model.ImageLoader
import app.model.LoadState
import app.switchmap.loadstate.BaseActivity
import app.ui.adapter.UpcomingScheduleAdapter
import app.ui.viewmodel.FacilityDetailViewModel
import jp.co.valvilio.senior.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A facility: its data, the map of its address, its phone, its instructors and its upcoming
 * events. Opened with the "facilityCode" extra, or a deep link with a facilityId query.
 */
class FacilityDetailActivity : BaseActivity() {

    private val analytics: AnalyticsTracker by inject()
    /**
     * The delegate reads the extra only when viewModel is first used, so the extra comes from the
     * launching intent.
     */
    private val viewModel: FacilityDetailViewModel by viewModel { parametersOf(intent.getIntExtra("facilityCode", 0)) }
    /**
     * This is lazy because resources cannot be read while the activity is still being constructed.
     */
    private val eventIdKey: String by lazy { getString(R.string.event_detail_key_event_id) }

    override val layoutId: Int
        get() = R.layout.activity_facility_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sends the launching intent through the deep-link path as well, so starting from a link
        // loads the linked facility.
        onNewIntent(intent)

        val schedules = UpcomingScheduleAdapter { schedule, _ ->
            startActivity(Intent(this, EventDetailActivity::class.java).putExtra(eventIdKey, schedule.id))
        }
        findViewById<RecyclerView>(R.id.otherEventsList)!!.apply {
            layoutManager = LinearLayoutManager(this@FacilityDetailActivity)
            adapter = schedules
        }

        viewModel.facilityState.observe(this) { resource ->
            val facility = resource.data
            // Loading and error states, and a success without data, leave the screen as it was
            // last drawn.
            if (resource.loadState != LoadState.SUCCESS || facility == null) return@observe
            setScreenTitle(facility.facility_name)
            ImageLoader.load(findViewById<ImageView>(R.id.facilityImage)!!, facility.image_url)
            findViewById<TextView>(R.id.facilityName)!!.text = facility.facility_name
            findViewById<TextView>(R.id.tvDescription)!!.text = facility.description
            findViewById<TextView>(R.id.tvAddress)!!.text = facility.address_text
            findViewById<TextView>(R.id.phoneNumberView)!!.text = facility.tel
            findViewById<TextView>(R.id.openingHours)!!.text = facility.opening_hours
            // A null schedule list counts as empty, which hides the section title.
            val upcoming = facility.upcoming_schedules.orEmpty()
            findViewById<View>(R.id.otherEventsListTitle)!!.visibility = if (upcoming.isEmpty()) View.GONE else View.VISIBLE
            schedules.items = upcoming
            // The adapter's items are replaced directly, so it has to be told to redraw the whole
            // list.
            schedules.notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.tvAddress)!!.setOnClickListener { viewModel.publishAddress() }
        findViewById<TextView>(R.id.phoneNumberView)!!.setOnClickListener { viewModel.publishTel() }
        findViewById<Button>(R.id.instructorButton)!!.setOnClickListener {
            // Passes the view model's current facilityId, which follows any deep link, not the
            // original extra.
            startActivity(Intent(this, InstructorDetailActivity::class.java).putExtra("facilityCode", viewModel.facilityId))
        }
        viewModel.address.observe(this) { address ->
            val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=${Uri.encode(address)}"))
            // When no app can handle the map intent, a toast is shown instead; the dial intent
            // below catches ActivityNotFoundException instead.
            if (mapIntent.resolveActivity(packageManager) != null) {
                startActivity(mapIntent)
            } else {
                Toast.makeText(this, R.string.event_detail_error_no_google_map_installed, Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.tel.observe(this) { tel ->
            try {
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$tel")))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "There are no phone clients installed.", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The system also calls this when a running instance receives a new intent. An intent without
     * data, or with a non-numeric facilityId, changes nothing.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A deep link names the facility by its facilityId query.
        intent?.data?.getQueryParameter("facilityId")?.toIntOrNull()?.let { viewModel.updateFacility(it) }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so coming back from the map, the dialer or another screen
        // counts again.
        analytics.trackScreen(this, "1.4.3_facility_detail_screen")
    }
}
