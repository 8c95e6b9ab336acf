/*
 * Shows an instructor or facility detail screen driven by InstructorDetailViewModel. onCreate
 * wires the view model's loading, error, data, reload, message and no-schedule streams to a
 * progress spinner, toasts and the no-schedule message view. It then feeds the launching intent
 * through onNewIntent. onNewIntent takes a numeric facilityId from a deep link and starts a load,
 * and onResume reports screen and event analytics.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import app.model.AnalyticsTracker
import analytics.EventAnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import base.BaseActivity
import com.kaopiz.kprogresshud.KProgressHUD
import jp.co.valvilio.senior.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import viewmodel.InstructorDetailViewModel
import widget.SeniorProgressView
import kotlin.coroutines.CoroutineContext

class InstructorDetailActivity : BaseActivity(), CoroutineScope {

    companion object {
        const val UNSET_VALUE = 0
    }

    /**
     * job is created in onCreate, so reading this context before then throws because the lateinit
     * is still uninitialised.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun layoutId(): Int = layoutResId

    lateinit var progressView: KProgressHUD

    private val layoutResId: Int = R.layout.activity_instructor_detail

    private lateinit var job: Job
    private val analyticsTracker: AnalyticsTracker by inject()
    /**
     * The view model is created lazily on first access, using the facilityCode extra and
     * defaulting to 0 when it is absent.
     */
    private val viewModel: InstructorDetailViewModel by viewModel {
        parametersOf(intent.getIntExtra("facilityCode", 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()

        progressView = SeniorProgressView(this).apply {
            setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        }
        viewModel.loadingEvent.observeEvent(this) { isLoading ->
            if (isLoading) progressView.show() else progressView.dismiss()
        }
        viewModel.errorEvent.observeEvent(this) {
            Toast.makeText(this, R.string.unknown_error_message, Toast.LENGTH_SHORT).show()
        }
        // Arrival of facility data hides the spinner, just as a loading-false event does.
        viewModel.facility.observe(this) {
            progressView.dismiss()
        }
        // schedules hides the no-schedule message and noScheduleEvent shows it, so whichever of
        // the two fires last decides its visibility.
        viewModel.schedules.observe(this) {
            findViewById<View>(R.id.no_schedule_message)?.visibility = View.GONE
        }
        // A reload event calls load again, using whatever facilityId the view model currently
        // holds.
        viewModel.reloadEvent.observeEvent(this) {
            viewModel.load()
        }
        viewModel.message.observe(this) { message ->
            Toast.makeText(this, message.toString(), Toast.LENGTH_SHORT).show()
        }

        viewModel.noScheduleEvent.observeEvent(this) {
            findViewById<View>(R.id.no_schedule_message)?.visibility = View.VISIBLE
        }

        // Routing the launching intent through onNewIntent means its deep link is applied on first
        // creation too.
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A deep link may carry the facility to show
        val facilityId = intent?.data?.getQueryParameter("facilityId")?.toIntOrNull()
        // A missing or non-numeric value, such as facilityId=abc, gives null, and this activity
        // then starts no load.
        if (facilityId != null) {
            viewModel.facilityId = facilityId
            viewModel.load()
        }
    }

    /**
     * This runs on every resume, so returning to the screen tracks it again.
     */
    override fun onResume() {
        super.onResume()
        analyticsTracker.trackScreen(
            context = this,
            pageName = "1.4.3_facility_detail_screen"
        )

        EventAnalyticsTracker.trackEvent(
            category = "instructor",
            eventName = "instructor_detail"
        )
    }

    override fun headerTitle(): String {
        return resources.getString(R.string.instructor_header_title)
    }
}
