package wg

import android.graphics.drawable.Drawable
import android.view.View
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import jp.co.valvilio.rakukatsu.app.data.dto.PostWalkingRewardStamp
import jp.co.valvilio.rakukatsu.app.ui.fragment.WalkingMissionFragment
import yg.WalkingMissionViewModel

/**
 * When the stamp animation of slot [index] ends, hides its overlay and hands [stamp] back to the
 * view model, which shows the reward's result.
 */
class StampRewardAnimationListener(
    private val fragment: WalkingMissionFragment,
    private val index: Int,
    private val stamp: PostWalkingRewardStamp
) : Animatable2Compat.AnimationCallback() {

    override fun onAnimationEnd(drawable: Drawable?) {
        fragment.stampViews.getOrNull(index)?.second?.visibility = View.GONE
        (fragment.getViewModelOrNull() as? WalkingMissionViewModel)?.onStampAnimationEnd(stamp)
    }
}
