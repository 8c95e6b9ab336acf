package app.switchmap.loadstate

import android.widget.Toast
import androidx.lifecycle.Observer
import jp.co.valvilio.rakukatsu.app.ui.activity.EventSearchActivity
import jp.co.valvilio.senior.app.R

/** The GPS agreement text could not be fetched: says the network failed. */
class EventSearchErrorObserver(private val activity: EventSearchActivity) : Observer<Throwable> {
    override fun onChanged(error: Throwable?) {
        Toast.makeText(activity, R.string.network_invalid, Toast.LENGTH_SHORT).show()
    }
}
