/*
 * Shows the thank-you screen after an event booking. On first creation it adds an
 * EventBookingFragment, and its view model gets the event id from an intent extra, or 0 if there
 * is none. When actionEvent emits, the screen closes and opens EventDetailActivity with that same
 * id under the same key.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import app.switchmap.loadstate.BaseActivity
import app.ui.screens.EventBookingFragment
import app.ui.viewmodel.EventDetailViewModel2
import jp.co.valvilio.senior.app.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EventConfirmationBookingActivity: BaseActivity() {

    private val viewModel: EventDetailViewModel2 by viewModel {
        parametersOf(intent.getIntExtra(getEventIdKey(this), 0))
    }

    /**
     * Lazy, so getString runs only once the activity has a context, and the key is read once.
     */
    private val eventIdKey by lazy {
        getString(R.string.event_detail_key_event_id)
    }

    companion object {

        fun getEventIdKey(activity: EventConfirmationBookingActivity) = activity.eventIdKey

    }

    override fun getDefaultTitle() = getString(R.string.event_detail_thank_you_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // finish only marks the activity to close, so the following startActivity still runs.
        viewModel.actionEvent.observe(this, Observer {
            finish()

            startActivity(Intent(this, EventDetailActivity::class.java).apply {
                // Inside apply, this is the Intent, so the activity must be named explicitly.
                putExtra(
                    getEventIdKey(this@EventConfirmationBookingActivity),
                    intent.getIntExtra(getEventIdKey(this@EventConfirmationBookingActivity), 0)
                )
            })
        })

        // After recreation, the fragment manager restores the earlier fragment, so a second one is
        // not added.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(R.id.eventDetailContainer, EventBookingFragment())
            .commit()

    }

    override fun getLayoutResource() = R.layout.activity_event_confirm_booking

}
