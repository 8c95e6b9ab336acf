package core

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.fragment.app.Fragment
import logging.Logger

/** Starts [intent] from a screen; with no app to handle it nothing happens. */
object ActivityLauncher {
    fun launch(fragment: Fragment, intent: Intent) {
        try {
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.error(e.localizedMessage)
        }
    }
}
