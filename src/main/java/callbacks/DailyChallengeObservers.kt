package callbacks

import android.view.View
import androidx.lifecycle.Observer
import jp.co.valvilio.rakukatsu.app.data.dto.DailyChallengeDetail
import jp.co.valvilio.rakukatsu.app.ui.fragment.DailyChallengeFragment
import jp.co.valvilio.senior.app.R
import status.StampStatus

// Observers of the daily challenge screen. The screen hides every section on resume; each
// observer shows its section again for the value it gets. The index the screen passes is not
// needed to tell them apart.

private fun visibleIf(shown: Boolean) = if (shown) View.VISIBLE else View.GONE

/** Logged out: the log-in section. */
class LoginStateObserver(private val fragment: DailyChallengeFragment, private val index: Int) : Observer<Boolean> {
    override fun onChanged(loggedIn: Boolean?) {
        fragment.binding?.dailyChallengeLogInLayout?.root?.visibility = visibleIf(loggedIn == false)
    }
}

/** Today's topic: the stamp and check buttons. */
class TodaysTopicObserver(private val fragment: DailyChallengeFragment, private val index: Int) : Observer<DailyChallengeDetail> {
    override fun onChanged(detail: DailyChallengeDetail?) {
        fragment.binding?.dailyChallengeBottomGroupInTodaysTopic?.visibility = visibleIf(detail != null)
    }
}

/** The stamp card, with the note that yesterday's stamp is put. */
class StampCardObserver(private val fragment: DailyChallengeFragment, private val index: Int) : Observer<StampStatus> {
    override fun onChanged(status: StampStatus?) {
        val binding = fragment.binding ?: return
        binding.dailyChallengeStampCardView.visibility = visibleIf(status != null)
        binding.dailyChallengeStampInfoOnAchieved.visibility = visibleIf(status == StampStatus.STAMPED)
    }
}

/** The stamp button: the day it stamps and whether it can be pressed. */
class StampButtonObserver(private val fragment: DailyChallengeFragment, private val index: Int) : Observer<Pair<String, Boolean>> {
    override fun onChanged(state: Pair<String, Boolean>?) {
        state ?: return
        fragment.updateStampButton(state.first, state.second)
    }
}

/** Steps cannot be counted without the activity-recognition permission. */
class StepCountErrorObserver(private val fragment: DailyChallengeFragment, private val index: Int) : Observer<Boolean> {
    override fun onChanged(error: Boolean?) {
        if (error != true) return
        fragment.binding?.dailyChallengeNoStepCountGroupInTodaysTopic?.visibility = View.VISIBLE
        fragment.showStepCountError(fragment.getString(R.string.user__permission_title))
    }
}

/** Yesterday's steps. */
class StepCountObserver(private val fragment: DailyChallengeFragment, private val index: Int) : Observer<String?> {
    override fun onChanged(steps: String?) {
        val binding = fragment.binding ?: return
        binding.dailyChallengeNoStepCountGroupInTodaysTopic.visibility = visibleIf(steps != null)
        binding.dailyChallengeStepCountDetail.text = steps
    }
}

/** The stamp of yesterday: coloured once put, grey until then. */
class StampInfoObserver(private val fragment: DailyChallengeFragment, private val index: Int) : Observer<StampStatus> {
    override fun onChanged(status: StampStatus?) {
        val binding = fragment.binding ?: return
        binding.dailyChallengeStampInfoImg.visibility = visibleIf(status != null)
        binding.dailyChallengeStampInfoImg.setImageResource(
            if (status == StampStatus.STAMPED) R.drawable.stamp_color else R.drawable.stamp_grey
        )
        binding.dailyChallengeStampInfo.visibility = visibleIf(status != null)
    }
}

/** The stamp challenge card, while yesterday's stamp is not put. */
class StampChallengeObserver(private val fragment: DailyChallengeFragment, private val index: Int) : Observer<Boolean> {
    override fun onChanged(shown: Boolean?) {
        fragment.binding?.dailyChallengeStampChallengeCard?.visibility = visibleIf(shown == true)
    }
}

/** A health record was added yesterday; the premium-plan link shows for a free plan. */
class HealthChallengeAchievedObserver(private val fragment: DailyChallengeFragment, private val index: Int) : Observer<Boolean> {
    override fun onChanged(isPremium: Boolean?) {
        val layout = fragment.binding?.dailyChallengeHealthChallengeAchievedLayout ?: return
        layout.root.visibility = View.VISIBLE
        layout.dailyChallengeAboutPremiumPlanLayout.root.visibility = visibleIf(isPremium != true)
    }
}

/** No health record was added yesterday; the premium-plan link shows for a free plan. */
class HealthChallengeNotAchievedObserver(private val fragment: DailyChallengeFragment, private val index: Int) : Observer<Boolean> {
    override fun onChanged(isPremium: Boolean?) {
        val layout = fragment.binding?.dailyChallengeHealthChallengeNotAchievedLayout ?: return
        layout.root.visibility = View.VISIBLE
        layout.dailyChallengeAboutPremiumPlanLayout.root.visibility = visibleIf(isPremium != true)
    }
}

/** The premium-plan note on the stamp card, for a free plan. */
class PremiumPlanObserver(private val fragment: DailyChallengeFragment, private val index: Int) : Observer<Boolean> {
    override fun onChanged(isPremium: Boolean?) {
        fragment.binding?.dailyChallengePremiumPlanInfoOnStampCard?.visibility = visibleIf(isPremium == false)
    }
}

class SmartPhoneSchoolObserver(private val fragment: DailyChallengeFragment, private val index: Int) : Observer<Boolean> {
    override fun onChanged(shown: Boolean?) {
        fragment.binding?.dailyChallengeSmartPhoneSchoolCardView?.visibility = visibleIf(shown == true)
    }
}

/** The stamp rally card. */
class StampRallyObserver(private val fragment: DailyChallengeFragment, private val index: Int) : Observer<Boolean> {
    override fun onChanged(shown: Boolean?) {
        fragment.binding?.dailyChallengeBelveTixCardView?.visibility = visibleIf(shown == true)
    }
}

class CheckInObserver(private val fragment: DailyChallengeFragment, private val index: Int) : Observer<Boolean> {
    override fun onChanged(shown: Boolean?) {
        fragment.binding?.dailyChallengeCheckInCardView?.visibility = visibleIf(shown == true)
    }
}

class NetworkErrorObserver(private val fragment: DailyChallengeFragment, private val index: Int) : Observer<Boolean> {
    override fun onChanged(error: Boolean?) {
        fragment.binding?.noNetwork?.visibility = visibleIf(error == true)
    }
}

class UnexpectedErrorObserver(private val fragment: DailyChallengeFragment, private val index: Int) : Observer<Boolean> {
    override fun onChanged(error: Boolean?) {
        fragment.binding?.dailyChallengeUnexpectedError?.visibility = visibleIf(error == true)
    }
}
