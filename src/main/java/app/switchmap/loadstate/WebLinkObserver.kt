package app.switchmap.loadstate

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import jp.co.valvilio.rakukatsu.app.ui.activity.MenuActivity
import timber.log.Timber

/**
 * Opens the link of a menu category: the app's own pages by their deep link, web pages in the
 * browser.
 */
class WebLinkObserver(private val activity: MenuActivity) : Observer<String> {
    override fun onChanged(link: String?) {
        if (link.isNullOrEmpty()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
        }
    }
}
