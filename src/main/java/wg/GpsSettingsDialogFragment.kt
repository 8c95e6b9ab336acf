package wg

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.data.repository.LocationSettings
import org.koin.android.ext.android.inject

/**
 * A fragment without a view that tells its listener whether the device location is in use, each
 * time the screen resumes: the result screen then hides or shows its button to the GPS settings.
 */
class GpsSettingsDialogFragment : DialogFragment() {

    interface Listener {
        fun hideGpsSettingsButton()
        fun showGpsSettingsButton()
    }

    var listener: Listener? = null

    private val locationSettings: LocationSettings by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showsDialog = false
        if (listener == null) listener = parentFragment as? Listener
    }

    override fun onResume() {
        super.onResume()
        if (locationSettings.isGpsEnabled()) listener?.hideGpsSettingsButton() else listener?.showGpsSettingsButton()
    }
}
