package wg

import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.lifecycle.Observer
import jp.co.valvilio.rakukatsu.app.data.dto.PostWalkingRewardStamp
import jp.co.valvilio.rakukatsu.app.data.dto.RewardStamps
import jp.co.valvilio.rakukatsu.app.ui.fragment.WalkingMissionFragment
import jp.co.valvilio.senior.app.R
import status.StampStatus

// Observers of the walking mission screen. Each class serves two of the view model's LiveData,
// told apart by the index the screen gives it; an index with nothing to show does nothing.

/** 0: the card was loaded; 1: the stamps of the card, drawn into the seven slots. */
class MissionObserverA(private val fragment: WalkingMissionFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (index != 1) return
        @Suppress("UNCHECKED_CAST")
        val stamps = value as? List<RewardStamps> ?: return
        fragment.stampViews.forEachIndexed { slot, (stampView, _, dateView) ->
            val stamp = stamps.getOrNull(slot)
            stampView.setImageResource(if (stamp != null) R.drawable.stamp_color else R.drawable.stamp_grey)
            // Dates come as yyyy-MM-dd; the slot shows month/day.
            dateView.text = stamp?.stampDate?.split("-")?.takeIf { it.size == 3 }
                ?.let { "${it[1].toInt()}/${it[2].toInt()}" } ?: stamp?.stampDate.orEmpty()
        }
    }
}

/** 0: the reward draw's result (true = won) shows its dialog; 1: nothing. */
class MissionObserverB(private val fragment: WalkingMissionFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (index != 0) return
        if (value == true) fragment.showRewardAcquisitionDialog() else fragment.showRewardDisappointmentDialog()
    }
}

/** 1: the stamp status; the stamp button is enabled only while a stamp can be put. */
class MissionObserverC(private val fragment: WalkingMissionFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (index != 1) return
        fragment.view?.findViewById<Button>(R.id.putStampButton)?.isEnabled = value == StampStatus.STAMPABLE
    }
}

class MissionObserverD(private val fragment: WalkingMissionFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) = Unit
}

class MissionObserverE(private val fragment: WalkingMissionFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) = Unit
}

class MissionObserverF(private val fragment: WalkingMissionFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) = Unit
}

/** 1: every stamp was collected, shown by the completed dialog. */
class MissionObserverG(private val fragment: WalkingMissionFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (index == 1) fragment.showStampCompletedDialog()
    }
}

/** 1: a request failed, told by the common error message. */
class MissionObserverH(private val fragment: WalkingMissionFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (index != 1 || value == null) return
        val context = fragment.context ?: return
        Toast.makeText(context, R.string.semi_common_error_message_title, Toast.LENGTH_SHORT).show()
    }
}

/** 1: the Google Fit setting changed, so the refresh menu is drawn again. */
class MissionObserverI(private val fragment: WalkingMissionFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (index == 1) fragment.activity?.invalidateOptionsMenu()
    }
}

/** 0: a message to show. */
class MissionObserverJ(private val fragment: WalkingMissionFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (index != 0 || value !is String) return
        val context = fragment.context ?: return
        Toast.makeText(context, value, Toast.LENGTH_SHORT).show()
    }
}

class MissionObserverK(private val fragment: WalkingMissionFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) = Unit
}

/** 1: the header title. */
class MissionObserverL(private val fragment: WalkingMissionFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (index == 1 && value is String && value.isNotEmpty()) fragment.activity?.title = value
    }
}

class MissionObserverM(private val fragment: WalkingMissionFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) = Unit
}

/** 1: loading; the stamp button waits until the card is loaded. */
class MissionObserverN(private val fragment: WalkingMissionFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (index == 1 && value == true) fragment.view?.findViewById<Button>(R.id.putStampButton)?.isEnabled = false
    }
}

class MissionObserverO(private val fragment: WalkingMissionFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) = Unit
}

/** 0: the stamp just put is animated in its slot. */
class MissionObserverP(private val fragment: WalkingMissionFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (index == 0 && value is PostWalkingRewardStamp) fragment.playStampAnimation(value)
    }
}

/** 0: the screen closes; 1: login required, so the login button replaces the stamp button. */
class MissionObserverQ(private val fragment: WalkingMissionFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (index) {
            0 -> fragment.activity?.finish()
            1 -> {
                val loginRequired = value == true
                fragment.view?.findViewById<View>(R.id.loginButton)?.visibility = if (loginRequired) View.VISIBLE else View.GONE
                fragment.view?.findViewById<View>(R.id.putStampButton)?.visibility = if (loginRequired) View.GONE else View.VISIBLE
            }
        }
    }
}

/** 1: the day the stamp is for, shown on the stamp button. */
class MissionObserverR(private val fragment: WalkingMissionFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (index != 1 || value !is String) return
        fragment.view?.findViewById<Button>(R.id.putStampButton)?.text = fragment.getString(R.string.stamp_button_text, value)
    }
}

class MissionObserverS(private val fragment: WalkingMissionFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) = Unit
}

class MissionObserverT(private val fragment: WalkingMissionFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) = Unit
}

class MissionObserverU(private val fragment: WalkingMissionFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) = Unit
}
