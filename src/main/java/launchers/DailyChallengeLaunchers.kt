package launchers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import jp.co.valvilio.rakukatsu.app.ui.fragment.DailyChallengeFragment
import timber.log.Timber

// Buttons of the daily challenge screen that start a prepared intent (a deep link or a web page).

private fun DailyChallengeFragment.launch(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Timber.e(e)
    }
}

/** Opens the health management list. */
class HealthManagementClickListener(
    private val fragment: DailyChallengeFragment,
    private val intent: Intent,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.launch(intent)
}

/** Opens the health management list to add a record. */
class AddHealthDetailClickListener(
    private val fragment: DailyChallengeFragment,
    private val intent: Intent,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.launch(intent)
}

/** Opens the premium plan page. */
class AboutPremiumPlanClickListener(
    private val fragment: DailyChallengeFragment,
    private val intent: Intent,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.launch(intent)
}
