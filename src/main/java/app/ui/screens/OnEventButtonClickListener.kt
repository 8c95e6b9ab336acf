package app.ui.screens

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import jp.co.valvilio.rakukatsu.app.data.dto.EventDetailData

/**
 * The join button of a booked online event: checks the booking in and opens the event's page.
 */
class OnEventButtonClickListener(
    private val eventData: EventDetailData,
    private val fragment: BookedEventFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val url = eventData.onlineUrl ?: return
        fragment.viewModel.putCheckIn(eventData.bookingId)
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // No browser to open the page; the check-in is sent anyway.
        }
    }
}
