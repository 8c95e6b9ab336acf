/*
 * Click listeners of the daily challenge screen, each doing a single action: starting log-in,
 * putting the stamp through the screen's view model, opening the walking mission, or opening an
 * app page by deep link. The index each one takes does not change what it does.
 */
package callbacks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import jp.co.valvilio.rakukatsu.app.ui.activity.LoginActivity
import jp.co.valvilio.rakukatsu.app.ui.activity.WalkingMissionActivity
import jp.co.valvilio.rakukatsu.app.ui.fragment.DailyChallengeFragment
import jp.co.valvilio.senior.app.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber
import viewmodel.DailyChallengeViewModel

// Click listeners of the daily challenge screen.

/** Opens the app page "<scheme>://<page>", as the app's deep links name it. */
internal fun Fragment.openAppPage(page: Int) {
    // If no activity handles the link, the error is logged and the click does nothing.
    try {
        // page is a string resource id, not the page text; getString needs the fragment attached
        // when the click arrives.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.deeplink_scheme) + "://" + getString(page))))
    } catch (e: ActivityNotFoundException) {
        Timber.e(e)
    }
}

class LoginClickListener(private val fragment: DailyChallengeFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) = LoginActivity.start(fragment)
}

/** Puts yesterday's stamp. */
class PutStampClickListener(private val fragment: DailyChallengeFragment, private val index: Int) : View.OnClickListener {
    /**
     * Koin resolves the view model from the fragment's own store, so it is the same instance the
     * fragment gets in the same way.
     */
    override fun onClick(v: View?) = fragment.getViewModel<DailyChallengeViewModel>().putStamp()
}

/** Shows the stamp card of the walking mission. */
class CheckStampClickListener(private val fragment: DailyChallengeFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // requireContext throws if the fragment is detached by the time of the click.
        fragment.startActivity(Intent(fragment.requireContext(), WalkingMissionActivity::class.java))
    }
}

/** Opens the check-in history. */
class CheckInClickListener(private val fragment: DailyChallengeFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.openAppPage(R.string.checkin_history_page)
}

/** Opens the stamp rally list. */
class StampRallyClickListener(private val fragment: DailyChallengeFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.openAppPage(R.string.stamp_rally_list_page)
    }
}
